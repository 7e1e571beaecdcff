/*
 * Cancels a job and a continuation together, at most once per shared completion flag.
 */
package ui.main.load

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job

class CancelJobAndContinuation(
    private val isCompleted: AtomicBoolean,
    private val job: Job,
    private val cancellableContinuation: CancellableContinuation<*>
) : () -> Unit {

    override fun invoke() {
        // compareAndSet lets only the first caller among everything sharing this flag do the
        // cancelling.
        if (isCompleted.compareAndSet(false, true)) {
            job.cancel()
            cancellableContinuation.cancel()
        }
    }
}
