/*
 * Coordinates two object-removal modes, the inpaint filter (0) and auto detection (1), over one
 * DeleteObjectController2 helper built from the render and the DeleteObjectController3. Each
 * mode's controller gets the startFilter and stopFilter callbacks. Starting a mode stops the other
 * mode's controller, replays pending transitions and resumes the lifecycle. Stopping pauses the
 * lifecycle. Both callbacks first ask for a second confirmation when a result already exists.
 * Undo, redo and commit go through the helper's transition holder, and the path state and view are
 * then refreshed on the main thread, while dialog state is delegated to the
 * DeleteObjectController3.
 */
package controller.deleteobject

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.lifecycle.LifecycleState
import app.selrabex.ZoomController
import controller.crop.math.CursorIcons
import controller.deleteobject.auto.AutoDetectionController
import controller.deleteobject.effectselector.EffectItem
import controller.deleteobject.tabs.InpaintSession
import controller.deleteobject.transition.TransitionContent
import stack.UndoRedoController
import ui.main.alert.DialogStateOwner
import ui.main.alert.showSecondConfirmWithResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteObjectActiveData internal constructor(
    render: ZoomController,
    private val deleteObjectController: DeleteObjectController3,
) : TransitionContent, UndoRedoController, DialogStateOwner by deleteObjectController {

    private val helper = DeleteObjectController2(render, deleteObjectController, deleteObjectController, deleteObjectController)
    /**
     * Selected mode, 0 or 1, used as the default by getControllerForMode and changed only by
     * startFilter and resetMode.
     */
    private var deleteMode = 0

    override val context: DeleteObjectController2
        get() = helper

    /**
     * Created on first access; both lazy controllers share the same context and the same pair of
     * callbacks.
     */
    val filterController by lazy {
        InpaintSession(context, ::startFilter, ::stopFilter)
    }

    val autoController by lazy {
        AutoDetectionController(context, ::startFilter, ::stopFilter)
    }

    override val enabled: State<Boolean> = mutableStateOf(false)

    private suspend fun startFilter(mode: Int): Boolean {
        // Returning false leaves the current mode and lifecycle untouched when the user declines
        // to discard the existing result.
        if (!canDelete()) return false
        deleteItems(false)

        // Starting one mode stops the controller of the other one
        when (mode) {
            0 -> autoController.stop(false)
            1 -> filterController.stop(false)
            else -> throw IllegalArgumentException("Invalid deleteMode: $deleteMode")
        }

        deleteMode = mode
        deleteObjectController.setLifecycleState(LifecycleState.RESUMED)
        return true
    }

    // The mode is only taken to match the callback signature of the controllers
    @Suppress("UNUSED_PARAMETER")
    private suspend fun stopFilter(mode: Int): Boolean {
        if (!canDelete()) return false
        deleteObjectController.setLifecycleState(LifecycleState.PAUSED)
        deleteItems(false)
        return true
    }

    private suspend fun canDelete(): Boolean {
        // No dialog appears while the context has no result; otherwise the dialog's answer
        // decides.
        return !context.hasResult || deleteObjectController.showSecondConfirmWithResult()
    }

    // 0: inpaint filter, 1: auto detection
    fun getControllerForMode(mode: Int = deleteMode): DeleteObjectAction = when (mode) {
        0 -> filterController
        1 -> autoController
        else -> throw IllegalArgumentException("Invalid deleteMode: $deleteMode")
    }

    suspend fun resetMode() {
        getControllerForMode().stop(false)
        deleteItems(false)
        // Resetting always falls back to mode 0, after the active controller is stopped and
        // transitions are replayed.
        deleteMode = 0
    }

    override val holder
        get() = context.transitions
    override val drawFactory
        get() = context.pathController

    override val canUndo: State<Boolean> = context.transitions.canUndoState
    override val canRedo: State<Boolean> = context.transitions.canRedoState
    /**
     * True while either an undo or a redo is available on the holder.
     */
    override val busy = derivedStateOf { holder.canUndoState.value || holder.canRedoState.value }
    override val pending: State<Boolean> = context.transitions.canUndo

    override suspend fun undo() {
        // The stack is notified before the holder reverts, and the path-empty check and redraw run
        // afterwards on Dispatchers.Main.
        context.onStackChange()
        holder.undoTo(this)
        withContext(Dispatchers.Main) {
            context.updatePathEmpty()
            context.invalidate()
        }
    }

    override suspend fun redo() {
        context.onStackSwitch()
        holder.redoTo(this)
        withContext(Dispatchers.Main) {
            context.updatePathEmpty()
            context.invalidate()
        }
    }

    override suspend fun commit() {
        deleteItems(true)
    }

    /**
     * With forUser false this only applies the mode and replays transitions; with true, as commit
     * passes, the active controller's cleanup also runs.
     */
    suspend fun deleteItems(forUser: Boolean) {
        context.applyModeOnMain()
        holder.forEachTransition {
            it.applySafely(this)
            true
        }
        if (!forUser) return
        getControllerForMode().onCleanup()
    }

    suspend fun applyTransitions() {
        // Unlike deleteItems, this calls applyMode instead of applyModeOnMain and never runs
        // controller cleanup.
        context.applyMode()
        holder.forEachTransition {
            it.applySafely(this)
            true
        }
    }

    override fun setEnabled(enabled: Boolean) {
        context.renderView.setEnabled(enabled)
    }

    fun submitEffect(effectItem: EffectItem) {
        getControllerForMode().handleEffect(effectItem)
    }

    fun submitAction(callback: suspend () -> Unit) {
        getControllerForMode().confirm(callback)
    }

    private val moveScaleModeByContext: Int
        get() = context.moveScaleMode

    override val historySize: Int
        get() = moveScaleModeByContext

    override fun reset() {
        // Toggles the move/scale mode: 1 becomes 2, and any other value, such as 2 or 0, becomes
        // 1.
        val mode = if (moveScaleModeByContext == 1) 2 else 1
        context.moveScaleMode = mode
    }

    override fun invalidate() {
        context.renderView.invalidate()
    }

    val moveScaleModifier: Modifier = Modifier.composed {
        // Shows the loosen cursor while the move/scale mode is 1 and the system default otherwise.
        val cursorIcon by remember(this) {
            derivedStateOf {
                when (moveScaleModeByContext) {
                    1 -> CursorIcons.loosenIcon
                    else -> CursorIcons.systemDefault
                }
            }
        }
        pointerHoverIcon(cursorIcon)
    }
}
