/*
 * Computes the merged image and operation in the caller's coroutine scope, and the loading
 * dialog's cancel action cancels that whole scope.
 */
package controller.deleteobject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import org.jetbrains.skia.Image
import stack.scaffold.operation.Operation
import ui.main.load.LoadingDialogState

class DeleteScopeBody(
    private val receiver: LoadingDialogState,
    private val owner: DeleteObjectAction
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ): Pair<Image, Operation<*>> {
        // This is registered before the computation starts, so a cancel during it reaches the
        // scope.
        receiver.setOnCancel {
            scope.cancel()
        }

        val context2: OperationContext2 = owner.getContext2()

        return context2.computeMergedOperation()
    }
}
