/*
 * Wraps a DeleteObjectController2 as the quick repair editor and exposes its drawing, transitions
 * and path drawing through overrides. Strokes are not recorded as undo steps; only repairs, built
 * by ImageTransitionHandler, enter the holder. Clicks that start a repair or a confirm first take
 * the context's timeout lock, so only one such action runs at a time. Undo and redo notify the
 * context of the stack change first, then apply the step, then refresh the path-empty flag on the
 * main thread.
 */
package controller.quickrepair

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerHoverIcon
import app.selrabex.DelegatingPainter
import app.selrabex.SelraBexDelegate
import app.selrabex.ZoomController
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.size
import controller.crop.math.CursorIcons
import controller.deleteobject.DeleteObjectController2
import controller.deleteobject.effectselector.EffectItem
import controller.deleteobject.transition.TransitionContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stack.UndoRedoController
import ui.main.load.LoadingDialogStateOwner
import ui.slider.FloatSliderRange
import ui.slider.MutableSliderState
import ui.slider.RangeTextTransformer
import ui.slider.packUnknown
import utils.lock.FlagLock

/**
 * The quick repair tool's state: the inpaint editor with one brush, its size slider, and the undo
 * steps of strokes and repairs.
 */
class QuickRepairActiveData(render: ZoomController, controller: QuickRepairController) :
    DelegatingPainter(), TransitionContent, UndoRedoController, LoadingDialogStateOwner by controller {

    /**
     * The same controller fills all three of the last constructor slots, and delegate, holder and
     * drawFactory all forward to this one context.
     */
    override val context = DeleteObjectController2(render, controller, controller, controller)
    override val delegate: SelraBexDelegate get() = context
    override val holder get() = context.transitions
    override val drawFactory get() = context.pathController

    /**
     * The brush size runs from 4 to 60, and the label maps it onto a 1 to 100 scale.
     */
    val scaleSlider = MutableSliderState(
        label = Res.string.size,
        initValue = packUnknown(0F),
        valueRange = FloatSliderRange(4F, 60F),
        textTransformer = RangeTextTransformer(1..100)
    )

    init {
        scaleSlider.setShowValue(25F)
        context.attachState(scaleSlider)
        // Every undo step the context creates from now on is an ImageTransitionHandler bound to
        // this context.
        context.setTransitionFactory { ImageTransitionHandler.create(context) }
        // Its history is the repairs: a repair consumes the strokes, and its undo brings back the image only.
        context.recordStrokes = false
    }

    /**
     * These flags come straight from the transition holder, so they change as soon as its history
     * does.
     */
    override val canUndo: State<Boolean> = holder.canUndo
    override val canRedo: State<Boolean> = holder.canRedo
    override val busy = derivedStateOf { holder.canUndo.value || holder.canRedo.value }
    override val pending: State<Boolean> = holder.canUndo
    override val enabled: State<Boolean> = mutableStateOf(false)
    override val historySize: Int get() = context.moveScaleMode

    fun getLoadingState() = dialogState

    /** Repairs the brushed area (or, with nothing brushed, the last one) with this effect. */
    fun playEffect(item: EffectItem) {
        // If the click lock cannot be taken, for example because a repair is still running, the
        // click is dropped.
        if (!FlagLock.lockClick(context.getTimeoutLock())) return
        context.render.scope.launch(Dispatchers.Main) {
            ApplyInpaintLambda(context, item.effectType, context.applyInpaint(), this@QuickRepairActiveData)()
        }
    }

    /** Runs [callback] once no other action holds the click lock. */
    fun launchCallback(callback: suspend () -> Unit) = launchAndLock { callback() }

    /** Puts the repaired image into the main history, then runs [callback]. */
    fun runOnContext(callback: suspend () -> Unit) = launchAndLock { ConfirmCaptureFlow(context, callback, this@QuickRepairActiveData).confirm() }

    private fun launchAndLock(block: suspend CoroutineScope.() -> Unit) {
        // A failed tryLock drops the block without queueing it, so a second action started while
        // one runs never executes.
        if (context.getTimeoutLock().tryLock()) {
            context.render.scope.launch { with(FunctionLockLaunchBlock(block, context.getTimeoutLock())) { run() } }
        }
    }

    /** Drops the brushed paths, the result and the undo steps. */
    suspend fun resetAndWait() {
        context.applyModeOnMain()
        // The predicate applies each step to this data and returns true for each one, so no step
        // keeps the holder from clearing.
        holder.clearIfAllMatch {
            it.applySafely(this)
            true
        }
    }

    override suspend fun undo() {
        context.onStackChange()
        // Undo applies the second side of a step and redo applies the first.
        holder.processSecond(this)
        withContext(Dispatchers.Main) { context.updatePathEmpty() }
    }

    override suspend fun redo() {
        context.onStackChange()
        holder.processFirst(this)
        withContext(Dispatchers.Main) { context.updatePathEmpty() }
    }

    override suspend fun commit() = resetAndWait()

    override fun setEnabled(isComparable: Boolean) = context.setEnabled(isComparable)

    override fun reset() {
        // Toggles between modes 1 and 2, and any other value becomes 1, so 0 gives 1, 1 gives 2
        // and 2 gives 1.
        context.moveScaleMode = if (context.moveScaleMode == 1) 2 else 1
    }

    val moveScaleModifier: Modifier = Modifier.composed {
        // The loosen cursor shows only in mode 1, and every other mode uses the system default.
        val cursorIcon by remember(this) {
            derivedStateOf { if (context.moveScaleMode == 1) CursorIcons.loosenIcon else CursorIcons.systemDefault }
        }
        pointerHoverIcon(cursorIcon)
    }
}
