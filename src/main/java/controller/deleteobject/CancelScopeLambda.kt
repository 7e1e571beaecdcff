/*
 * Wraps a coroutine scope as a no-argument function that cancels that scope when called.
 */
package controller.deleteobject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CancelScopeLambda(
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        scope.cancel()
    }
}
