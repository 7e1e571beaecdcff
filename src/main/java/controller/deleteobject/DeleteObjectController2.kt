package controller.deleteobject

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.unit.IntSize
import app.selrabex.SelraBexDelegate
import app.selrabex.ZoomController
import com.ralbenex.photoretouch.resources.drawCompatPainterWithMatrix
import controller.deleteobject.effect.InpaintMaskRenderer
import controller.deleteobject.effectselector.EffectSelectorState
import controller.deleteobject.erase.MaskPathController
import controller.deleteobject.transition.BaseTransition
import controller.deleteobject.transition.DrawState
import controller.deleteobject.transition.LinePathGroupTransition
import java.nio.ByteBuffer
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Image
import org.jetbrains.skia.ImageInfo
import stack.scaffold.operation.Operation
import stack.scaffold.operation.OperationContext
import stack.scaffold.operation.OverlayOperation
import ui.main.alert.DialogStateOwner
import ui.main.load.LoadingDialogStateOwner
import ui.main.toast.ToastStateOwner
import render.image.PainterSnapshot
import ui.slider.MutableSliderState
import ui.slider.SliderValue
import utils.lock.FlagLock
import utils.lock.TimeoutLock
import utils.popup.getScaleDelta

/** The editor core, as its callers also name it. */
typealias OperationContext2 = DeleteObjectController2

/**
 * The inpaint editor shared by delete object and quick repair: draws the image, the marked paths and
 * the inpainted result, turns pen / lasso / eraser gestures into paths in image space (each an undo
 * step), renders the marked region with an effect and merges it over the image.
 */
class DeleteObjectController2(
    val render: ZoomController,
    val loadingOwner: LoadingDialogStateOwner,
    val toastOwner: ToastStateOwner,
    dialogOwner: DialogStateOwner,
) : SelraBexDelegate, DialogStateOwner by dialogOwner {

    val effect = InpaintMaskRenderer()
    val transitions = DrawState()
    val pathController = MaskPathController(render.getZoomState(), render::zoomAt) { render.visibleRect }

    /** Locks a GO click against repeats. */
    val clickFlag: TimeoutLock = FlagLock.toTimeoutLock(FlagLock())

    private val timeoutLock: TimeoutLock = FlagLock.toTimeoutLock(FlagLock())

    /** Locks an effect click and Apply against repeats and overlaps. */
    fun getTimeoutLock() = timeoutLock

    /** 1: the mouse moves and zooms the image; 2: it draws (the head's move button toggles them). */
    var moveScaleMode by mutableIntStateOf(2)

    /** The image with the inpainted region merged in, shown over the image until applied. */
    var mergeResult by mutableStateOf<KeyImageCompatPainter?>(null)
        private set
    val hasResult get() = mergeResult != null

    /** The image the current region is inpainted on. */
    private var source by mutableStateOf<Image?>(null)
    private var pathEmpty by mutableStateOf(true)
    val processor = EffectSelectorState(effect.getEffectTypes()) { !pathEmpty || source != null }

    private var mode = 0
    /** The brush size slider (screen pixels). */
    var strokeWidth: MutableSliderState? = null
    private var transitionFactory: (suspend () -> BaseTransition)? = null

    /** Whether each stroke is an undo step (else only the inpainted results are). */
    var recordStrokes = true
    private var tempOffset = Offset.Unspecified
    private var enabled = true

    init {
        // Translucent, so the object shows through the marking and the eraser clears only the marking.
        pathController.setColor(Color.Red.copy(alpha = 0.5f))
        pathController.setOnPointChangedListener {
            tempOffset = it
            invalidate()
        }
    }

    /** 0 pen, 1 lasso, 2 eraser. */
    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun attachState(state: MutableSliderState) {
        strokeWidth = state
    }

    private fun brushWidth() = strokeWidth?.let { SliderValue(it.value).value } ?: 25f

    fun setStage(stage: Int) = setMode(stage)

    fun setTransitionProvider(factory: suspend () -> BaseTransition) = setTransitionFactory(factory)

    /** Pushes a ready-made undo step. */
    var pathTransition: BaseTransition? = null
        set(value) {
            field = value
            value?.let { transitions.push(it) }
        }

    val touchMode get() = moveScaleMode
    val maskController get() = pathController

    fun canGo() = !isPathEmpty()

    suspend fun prepareGo() = applyInpaint()

    /** Renders the region prepared by [prepareGo] with effect [type] and shows it. */
    suspend fun go(type: Int, isFirst: Boolean) =
        ApplyInpaintLambda(this, type, isFirst, loadingOwner, processor.effectItems.first { it.effectType == type })()

    /** Builds the undo step pushed when a region is inpainted. */
    fun setTransitionFactory(factory: suspend () -> BaseTransition) {
        transitionFactory = factory
    }

    fun isPathEmpty() = pathEmpty

    fun updatePathEmpty() {
        pathEmpty = pathController.isPathEmpty()
    }

    fun clearPathState() {
        tempOffset = Offset.Unspecified
        updatePathEmpty()
        invalidate()
    }

    /** Drops the effect renders of the current region. */
    fun reset() = effect.reset()

    /** Shows or hides this tool's paths and result (compare). */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        invalidate()
    }

    fun applyMergeResult(painter: KeyImageCompatPainter?) {
        mergeResult = painter
        invalidate()
    }

    fun showText(text: String) = toastOwner.showText(text, false)

    // The names the mode controllers and quick repair's helpers call these by.
    fun getLoadingDialogStateOwner() = loadingOwner
    fun getToastStateOwner() = toastOwner
    fun getZoomController() = render
    @JvmName("processorOf") fun getProcessor() = processor
    @JvmName("effectOf") fun getEffect() = effect
    fun hasPendingEdit() = hasResult
    fun showErrorMessage(text: String) = showText(text)
    fun onStackSwitch() = onStackChange()
    val renderView get() = this

    /** After undo or redo no effect is marked as shown. */
    fun onStackChange() = processor.refresh()

    /** Back to nothing marked and no result. */
    fun applyMode() {
        pathController.clearPaths()
        effect.reset()
        processor.refresh()
        source = null
        mergeResult = null
        clearPathState()
    }

    suspend fun applyModeOnMain() = withContext(Dispatchers.Main) { applyMode() }

    /**
     * Takes the marked paths as a new region: the image as shown now becomes the effects' source.
     * False when nothing is marked.
     */
    suspend fun applyInpaint(): Boolean = withContext(Dispatchers.Main) {
        if (pathController.isPathEmpty()) return@withContext false
        val image = mergeResult?.image ?: render.currentPainter?.let { PainterSnapshot.capture(it) } ?: return@withContext false
        source = image
        effect.setSource(Bitmap.makeFromImage(image), pathController.copyPaths())
        true
    }

    /** After the first render of a region: its undo step, then the marked paths are consumed. */
    suspend fun resetAfterIo() {
        transitionFactory?.let { transitions.push(it()) }
        withContext(Dispatchers.Main) {
            pathController.clearPaths()
            clearPathState()
        }
    }

    /** Shows [bitmap] (the inpainted region, transparent elsewhere) merged over the region's source. */
    fun setResultFromBitmap(bitmap: Bitmap) {
        val base = source ?: return
        val merged = Bitmap().apply { allocN32Pixels(base.width, base.height, false) }
        Canvas(merged).use { canvas ->
            canvas.drawImage(base, 0f, 0f)
            Image.makeFromBitmap(bitmap).use { canvas.drawImage(it, 0f, 0f) }
        }
        applyMergeResult(KeyImageCompatPainter(Image.makeFromBitmap(merged), null))
    }

    /**
     * The merged image and its operation for the main history: an overlay of the pixels that differ
     * from the image, so a full-size replay changes only the inpainted regions.
     */
    suspend fun confirmResult(): Pair<Image, Operation<*>> {
        val merged = requireNotNull(mergeResult) { "no result" }.image
        val base = Bitmap.makeFromImage(PainterSnapshot.capture(requireNotNull(render.currentPainter)))
        // The pixel diff and the cache write run on IO, like the other cache writers, not on the caller's thread.
        val key = withContext(Dispatchers.IO) {
            val info = ImageInfo.makeN32Premul(merged.width, merged.height)
            val after = Bitmap.makeFromImage(merged).readPixels(info, info.minRowBytes)!!
            val changed = ByteBuffer.wrap(after).asIntBuffer()
            val before = ByteBuffer.wrap(base.readPixels(info, info.minRowBytes)!!).asIntBuffer()
            for (i in 0 until changed.limit()) if (changed[i] == before[i]) changed.put(i, 0)
            UUID.randomUUID().toString().also { OperationContext.cache.putImage(it, Image.makeRaster(info, after, info.minRowBytes)) }
        }
        return merged to OverlayOperation().writeData(OverlayOperation.Data(key))
    }

    suspend fun computeMergedOperation() = confirmResult()

    override fun draw2(scope: DrawScope) {
        drawContent(scope)
        if (enabled) drawIndicator(scope)
    }

    /** The image, then (unless comparing) the inpainted result and the marked paths. */
    fun drawContent(scope: DrawScope) {
        render.draw2(scope)
        if (!enabled) return
        drawEffectResult(scope)
        drawPaths(scope)
    }

    fun drawEffectResult(scope: DrawScope) {
        val result = mergeResult ?: return
        scope.drawCompatPainterWithMatrix(result, render.getZoomState(), render.getDrawPaint())
    }

    fun drawPaths(scope: DrawScope) = pathController.drawPaths(scope)

    /** The brush circle under the pointer. */
    fun drawIndicator(scope: DrawScope) {
        if (mode == 1 || moveScaleMode == 1 || !tempOffset.isValid()) return
        scope.drawCircle(Color.White, brushWidth() / 2, tempOffset, style = Stroke(2f))
        scope.drawCircle(Color.DarkGray, brushWidth() / 2 + 1f, tempOffset, style = Stroke(1f))
    }

    fun setTempOffset(offset: Offset) {
        tempOffset = offset
        invalidate()
    }

    override suspend fun AwaitPointerEventScope.awaitTouch() {
        if (moveScaleMode == 1) {
            with(render) { awaitTouch() }
            return
        }
        awaitTouchCircle()
        awaitDrawGesture()
        finishGesture(this)
    }

    /** Waits for the next event: follows the pointer with the brush circle, zooms on scroll. */
    suspend fun AwaitPointerEventScope.awaitTouchCircle() {
        val event = awaitPointerEvent()
        val change = event.changes.first()
        when (event.type) {
            PointerEventType.Exit -> setTempOffset(Offset.Unspecified)
            PointerEventType.Scroll -> render.zoomAt(change.position, change.getScaleDelta())
            else -> setTempOffset(change.position)
        }
    }

    /** A pressed primary button draws one stroke (or lasso) with the current mode and brush. */
    suspend fun AwaitPointerEventScope.awaitDrawGesture() {
        when (mode) {
            1 -> pathController.setDrawStyle(Fill).setBlendMode(DrawScope.DefaultBlendMode)
            2 -> pathController.setStrokeWidth(brushWidth()).setBlendMode(BlendMode.DstOut)
            else -> pathController.setStrokeWidth(brushWidth()).setBlendMode(DrawScope.DefaultBlendMode)
        }
        drawn = with(pathController) { awaitDrawGesture() }
    }

    private var drawn = 0

    /** The paths the gesture added become one undo step. */
    fun finishGesture(scope: AwaitPointerEventScope) {
        if (drawn > 0 && recordStrokes) {
            val paths = pathController.paths
            transitions.push(LinePathGroupTransition.fromContext(this, paths.subList(paths.size - drawn, paths.size)))
        }
        drawn = 0
        if (scope.currentEvent.type == PointerEventType.Exit) tempOffset = Offset.Unspecified
        updatePathEmpty()
        invalidate()
    }

    override fun setSize(value: IntSize) = render.setSize(value)

    override fun getSize() = render.getSize()

    override fun invalidate() = render.invalidate()

    override fun setInvalidator(callback: () -> Unit) = render.setInvalidator(callback)

    companion object {
        suspend fun resetAfterIo(context: DeleteObjectController2) = context.resetAfterIo()

        fun setResultFromBitmap(context: DeleteObjectController2, bitmap: Bitmap) = context.setResultFromBitmap(bitmap)

        fun applyResultBitmap(context: DeleteObjectController2, bitmap: Bitmap) = context.setResultFromBitmap(bitmap)
    }
}
