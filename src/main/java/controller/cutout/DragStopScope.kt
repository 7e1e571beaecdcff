/*
 * Makes scope cancellation the dialog's cancel handler, then runs applyCutout with the no-op
 * DragStopWait action.
 */
package controller.cutout

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class DragStopScope(
    private val view: ui.main.load.LoadingDialogState,
    private val result: Ref.ObjectRef<Unit?>,
    private val controller: OneClickCutoutController
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        view.setOnCancel(DragStopCancel(scope))
        controller.applyCutout(DragStopWait())
        // Set only after applyCutout returns, so it stays null on exception.
        result.element = Unit
    }
}
