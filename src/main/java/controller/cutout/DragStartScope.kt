/*
 * Makes a CancelScopeOnExitAction for this scope the dialog's cancel handler, then runs
 * applyCutout with a no-op action.
 */
package controller.cutout

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class DragStartScope(
    private val view: ui.main.load.LoadingDialogState,
    private val result: Ref.ObjectRef<Unit?>,
    private val controller: OneClickCutoutController
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        view.setOnCancel(CancelScopeOnExitAction(scope))
        controller.applyCutout(DragStartWait())
        // Set only after applyCutout returns, so it stays null on exception.
        result.element = Unit
    }
}
