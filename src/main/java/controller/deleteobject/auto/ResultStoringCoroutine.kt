package controller.deleteobject.auto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.jvm.internal.Ref
import ui.main.load.LoadingDialogState

/**
 * Coroutine that makes the receiver's cancel action cancel this scope, then stores the block's result in failureRef.
 */
class ResultStoringCoroutine(
    private val receiver: LoadingDialogState,
    private val failureRef: Ref.ObjectRef<Result<Any?>>,
    private val block: suspend () -> Result<Any?>
) {

    suspend fun run(scope: CoroutineScope) {
        // Registered before the block runs, so cancelling the dialog during the block cancels this
        // scope.
        receiver.setOnCancel({ scope.cancel() })
        // Assigned only if the block returns; a throw leaves failureRef unchanged.
        failureRef.element = block()
    }
}
