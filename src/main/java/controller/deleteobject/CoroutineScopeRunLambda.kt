/*
 * Runs a suspending block and stores its result in a shared reference. Before the block starts, it
 * points the dialog's cancel action at this scope, so cancelling the dialog stops the block.
 */
package controller.deleteobject

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import ui.main.load.LoadingDialogState

class CoroutineScopeRunLambda(
    private val target: LoadingDialogState,
    private val resultRef: Ref.ObjectRef<Any?>,
    private val block: suspend () -> Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        target.setOnCancel { scope.cancel() }
        resultRef.element = block()
    }
}
