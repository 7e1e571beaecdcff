/*
 * A callback that cancels the given coroutine scope when invoked.
 */
package controller.cutout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class CancelScopeOnExitAction(
    private val scope: CoroutineScope
) : () -> Unit {

    override fun invoke() {
        scope.cancel()
    }
}
