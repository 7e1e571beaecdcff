/*
 * Runs controller.applyCutout with the no-op DragStartWait action and resumes the suspended waiter
 * with its result, sharing the completed flag with any other completer.
 */
package controller.cutout

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicBoolean

class DragStartAwait(
    private val completed: AtomicBoolean,
    private val continuation: kotlinx.coroutines.CancellableContinuation<Unit>,
    private val view: ui.main.load.LoadingDialogState,
    private val controller: OneClickCutoutController
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // runCatching captures a thrown exception so the waiter resumes with it instead of it
        // escaping here.
        val result = kotlin.runCatching { controller.applyCutout(DragStartWait()) }
        // Only the first completion resumes the continuation
        if (completed.compareAndSet(false, true)) {
            continuation.resumeWith(result)
        }
    }
}
