/*
 * Makes scope cancellation the dialog's cancel handler, then runs the action through
 * controller.applyCutout.
 */
package controller.cutout

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class DragRunScope(
    private val view: ui.main.load.LoadingDialogState,
    private val result: Ref.ObjectRef<Unit?>,
    private val controller: OneClickCutoutController,
    private val action: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        view.setOnCancel(DragRunCancel(scope))
        // result.element is set only after applyCutout returns, so it stays null if that throws.
        controller.applyCutout(action);result.element = Unit
    }
}
