/*
 * Completion callback that cancels a job once, passing the cause's message or "unknown" when the
 * cause or its message is null.
 */
package ui.main.load

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class CompleteCancelHandler(private val isCompleted: AtomicBoolean, private val job: Job) :
    (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (isCompleted.compareAndSet(false, true)) {
            job.cancel(
                cause?.message ?: "unknown"
            )
        }
    }

}
