/*
 * Computes the merged image and operation on a launched job and hands success or failure to a
 * continuation, resuming it only once.
 */
package controller.deleteobject

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import org.jetbrains.skia.Image
import stack.scaffold.operation.Operation
import ui.main.load.LoadingDialogState

class DeleteWorkerBody(
    private val isCompleted: AtomicBoolean,
    private val continuation: CancellableContinuation<Pair<Image, Operation<*>>>,
    private val receiver: LoadingDialogState,
    private val owner: DeleteObjectAction
) {
    suspend operator fun invoke() {
        val r: Result<Pair<Image, Operation<*>>> = runCatching {
            owner.getContext2().computeMergedOperation()
        }

        // If another party has already flipped the flag, the result is discarded.
        if (isCompleted.compareAndSet(false, true)) {
            continuation.resumeWith(result = r)
        }
    }
}
