/*
 * Runs a suspending block and resumes a shared continuation with the outcome. The shared flag
 * decides whether this resume counts as the first completion.
 */
package controller.deleteobject

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import ui.main.load.LoadingDialogState

class GuardedResumeLambda(
    private val isCompleted: AtomicBoolean,
    private val continuation: CancellableContinuation<Any?>,
    private val receiver: LoadingDialogState,
    private val block: suspend () -> Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // runCatching turns a thrown exception into a failed Result, so the waiting caller gets
        // the error instead of this coroutine failing.
        val result = runCatching {
            block()
        }
        // 只有在第一次尝试完成时才恢复
        if (isCompleted.compareAndSet(false, true)) {
            continuation.resumeWith(result)
        }
    }
}
