/*
 * Runs migration and remote sync on the IO dispatcher and reports completion to a suspended caller
 * through a continuation. The shared AtomicBoolean lets several completers race while the
 * continuation is resumed at most once, since resuming it twice throws.
 */
package controller.background

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.main.load.LoadingDialogState
import utils.log.Logger

public class FetchOnceRoutine(
    private val isCompleted: AtomicBoolean,
    private val continuation: CancellableContinuation<Unit>,
    private val panel: LoadingDialogState,
    private val owner: BackgroundController,
) {
    public suspend fun run() {
        // The inner catch logs and swallows any Exception, so the outcome holds a failure only for
        // throwables that are not Exceptions, such as errors.
        val outcome = runCatching<Unit> {
            try {
                val job = Dispatchers.IO
                val block: suspend CoroutineScope.() -> Unit = {
                    BackgroundDefaultValuesSpec.migrate()
                    owner.syncRemoteBackgrounds()
                }
                withContext(job, block)
            } catch (fetchError: Exception) {
                Logger.error("BackgroundController fetch net fail", fetchError)
            }
        }
        // Only the first one to finish resumes the waiting continuation
        val firstCompleter = isCompleted.compareAndSet(false, true)
        if (firstCompleter) {
            continuation.resumeWith(outcome)
        }
    }
}
