/*
 * Runs a caller-supplied action through controller.applyCutout and hands its success or failure to
 * a suspended waiter, sharing the completed flag with any other completer.
 */
package controller.cutout

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicBoolean

class DragRunAwait(
    private val completed: AtomicBoolean,
    private val continuation: kotlinx.coroutines.CancellableContinuation<Unit>,
    private val view: ui.main.load.LoadingDialogState,
    private val controller: OneClickCutoutController,
    private val action: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // runCatching captures a thrown exception so the waiter resumes with it instead of it
        // escaping here.
        val result = kotlin.runCatching { controller.applyCutout(action) }
        // Only the first completion resumes the continuation
        if (completed.compareAndSet(false, true)) {
            continuation.resumeWith(result)
        }
    }
}
