/*
 * Runs a suspending block and passes its outcome to a continuation, using an AtomicBoolean shared
 * with other resumers so the continuation is resumed at most once.
 */
package controller.deleteobject.auto

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import ui.main.load.LoadingDialogState

/**
 * Coroutine that runs the block and calls continuation.resumeWith(result) if !isCompleted, setting isCompleted to true.
 */
class CancellableResumeCoroutine(
    private val isCompleted: AtomicBoolean,
    private val continuation: CancellableContinuation<Result<Any?>>,
    private val receiver: LoadingDialogState,
    private val block: suspend () -> Result<Any?>
) {

    suspend fun run(scope: CoroutineScope) {
        // A thrown exception becomes a failed outer Result instead of escaping run.
        val result = runCatching { block() }
        // Only the first caller to flip the flag resumes, since a continuation cannot be resumed
        // twice.
        if (isCompleted.compareAndSet(false, true)) {
            continuation.resumeWith(result)
        }
    }
}
