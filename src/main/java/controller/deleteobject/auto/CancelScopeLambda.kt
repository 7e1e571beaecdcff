package controller.deleteobject.auto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Lambda that cancels a CoroutineScope when invoked.
 *
 * @param scope The CoroutineScope to cancel
 */
class CancelScopeLambda(private val scope: CoroutineScope) : () -> Unit {

    /**
     * Cancels the CoroutineScope when invoked.
     */
    override fun invoke() {
        // Cancels the whole scope, including every job started in it.
        scope.cancel()
    }
}
