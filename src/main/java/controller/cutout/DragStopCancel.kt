/*
 * Cancels the captured coroutine scope when invoked, as a cancel callback.
 */
package controller.cutout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class DragStopCancel(private val scope: CoroutineScope) : () -> Unit {
    override fun invoke() = scope.cancel()
}
