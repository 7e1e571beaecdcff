/*
 * Runs a one-click cutout screen: it derives an alpha mask from the current image, shows the image
 * through a MaskedDrawable carrying that mask, lets sliders adjust it, and on confirmation bakes
 * mask and opacity into a new image. onResume and onReset build a MaskedDrawable from
 * render.currentPainter and call applyCutout, which obtains the mask through cutout() and caches
 * it in maskImage for later calls. Slider 0 only changes the drawable's alpha, while other sliders
 * go through CutoutController with the drawable passed in. Transitions are recorded on the
 * TransitionManager that also serves as the undo stack. onCheckReady composes a result only when
 * hasMaskChange reports a difference, and onReady clears the drawable, slider states and cached
 * mask.
 */
package controller.cutout

import androidx.collection.SparseArrayCompat
import androidx.collection.forEach
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.ralbenex.imgproc.ImgProc
import com.ralbenex.photoretouch.resources.drawCompatPainterWithMatrix
import controller.ScreenController
import controller.mask.transition.TransitionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.BlendMode
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.Image
import org.jetbrains.skia.Paint
import app.selrabex.ZoomController
import ui.painter.ImagePainter
import stack.UndoRedoController
import stack.scaffold.operation.Operation
import ui.main.load.LoadingDialogParameter
import ui.main.load.LoadingDialogState
import ui.main.load.withSuspendLoading
import ui.main.route.MainRouteItem
import ui.slider.SliderValue
import ui.slider.packUnknown
import utils.ImageUtils
import utils.popup.createCheckerboard
import utils.log.Logger
import utils.net.api.ServiceProvider
import kotlin.time.Duration.Companion.seconds

class OneClickCutoutController(
    mainRouteItem: MainRouteItem,
    render: ZoomController,
) : ScreenController(mainRouteItem, render) {


    /**
     * Built by draw2 on its first call and reused on every later frame.
     */
    private var backgroundBrush: Brush? = null
    /**
     * Cached cutout mask; cutout() returns it instead of extracting again, so setting it to null
     * is what forces a new extraction.
     */
    private val maskImage = mutableStateOf<Image?>(null)
    /**
     * Derived so that composables reading isMaskAvailable recompose when the mask is set or
     * cleared.
     */
    private val hasMask: State<Boolean> = derivedStateOf { maskImage.value != null }

    fun getMaskImage(): Image? = maskImage.value

    private fun setMaskImage(image: Image?) {
        maskImage.value = image
    }
    fun isMaskAvailable(): Boolean = hasMask.value


    /**
     * Set once an edit begins (drag start or successful cutout); nothing in this class sets it
     * back to false.
     */
    private val dirty = mutableStateOf(false)
    fun isDirty() = dirty.value
    private fun markDirty(value: Boolean) {
        dirty.value = true
    }


    /**
     * Created on first access; its callback redraws this screen whenever slider processing changes
     * the mask.
     */
    val sliderController by lazy {
        CutoutController(scope).apply {
            setInvalidationCallback {
                this@OneClickCutoutController.invalidate()
            }
        }
    }

    /**
     * Serves both as the transition recorder and as the undo/redo stack returned by getStack.
     */
    val maskController by lazy {
        TransitionManager(this)
    }


    override fun getStack(): UndoRedoController {
        return maskController
    }

    private val lazyFlag: Boolean by lazy { false }
    /**
     * Renders the current image through the mask; null until onResume, onReset or applyCutout
     * creates it, and set back to null by onReady and onDispose.
     */
    var maskPainter: MaskedDrawable? = null
    /**
     * Chooses whether applyCutout sets the mask directly or inverted; updateInsideDraw mirrors it
     * into maskPainter.
     */
    private var insideDraw = mutableStateOf(true)
    /**
     * Slider states keyed by slider type, created on demand by getSliderState.
     */
    private val sliderStates = SparseArrayCompat<MutableState<SliderValue>>()

    /**
     * 滑块类型 0 默认取范围终点，其余取范围起点
     */
    private fun defaultValue(sliderType: Int): Float {
        // For a range a..b, type 0 (the opacity slider in setSliderValue) starts at b and any
        // other type starts at a.
        val range = createSliderRange(sliderType)
        if (sliderType == 0) {
            return range.endInclusive
        }
        return range.start
    }

    fun getSliderState(sliderType: Int): MutableState<SliderValue> {

        // Stores the state on first request, so every later read and write for the same type
        // shares one MutableState.
        return sliderStates.get(sliderType) ?: mutableStateOf(SliderValue(packUnknown(defaultValue(sliderType)))).also {
            sliderStates.put(sliderType, it)
        }
    }

    override suspend fun onStart() {
        insideDraw.value = true
    }



    private val lazyService by lazy {
        ServiceProvider.create(lazyFlag)
    }

    override suspend fun onStop() {
    }

    override suspend fun onResume() {
        render.zoomOut(10)
        // Null when there is no current painter; applyCutout then builds a drawable itself if a
        // painter has appeared.
        maskPainter =
            render.currentPainter?.run {
                MaskedDrawable(this)
            }
        // 加载弹窗不可用或没有结果时，直接抠图
        withSuspendLoading(20.seconds, 10.seconds) {
            applyCutout { }
        } ?: run {
            LoadingDialogState()
            applyCutout { }
        }
    }

    fun getSliderValue(sliderType: Int): SliderValue {
        val state = getSliderState(sliderType)
        return state.value
    }

    override fun draw2(drawScope: DrawScope) {
        with(drawScope) {
            // The checkerboard fills the whole area first, so transparent parts of the masked
            // image show it.
            val brush = backgroundBrush
                ?: createCheckerboard(
                    12.dp.roundToPx(), Color.White, Color(0xFFEDEEEF)
                ).also { backgroundBrush = it }

            drawScope.drawRect(brush)

            val painter2 = maskPainter
            // Outside detail mode the masked drawable replaces the default drawing; in detail mode
            // or without a drawable, super.draw2 draws as usual.
            if (painter2 != null && !render.isDetailMode) {
                drawScope.drawCompatPainterWithMatrix(painter2, render.getZoomState(), render.getDrawPaint())

                return
            }

            super.draw2(drawScope)
        }
    }


    @Composable
    override fun LeftContent() {
        OneClickCutoutLayout(this)
    }

    @Composable
    override fun BottomContent() {

    }

    fun setSliderValue(sliderType: Int, value: SliderValue, ) {
        when(sliderType){
            0 ->{
                // Opacity is applied straight to the drawable, and the state is stored without any
                // check.
                maskPainter?.alpha = value.value
                invalidate()
                getSliderState(sliderType).value = value
            }
            else ->{
                // The state is updated only when CutoutController reports the value was applied,
                // so a rejected value leaves the slider where it was.
                if (sliderController.processCutout(sliderType, value.packedValue, maskPainter)) {
                    getSliderState(sliderType).value = value
                }
            }
        }
    }

    fun onStartDrag(sliderType: Int ) {
        Logger.debug("onStartDrag: $sliderType")
        // The transition type is set on the undo stack before handling starts, and the screen
        // counts as dirty from the first drag.
        maskController.setTransitionType(sliderType)
        markDirty(true)
        sliderController.startHandle(sliderType,maskPainter)
    }

    fun onStopDrag(sliderType: Int) {
        Logger.debug("onStopDrag: $sliderType")
        val value = getSliderValue(sliderType)
        // The final value is read from the state that setSliderValue wrote during the drag; the
        // callback may replace it with the value CutoutController settles on.
        sliderController.stopHandle(sliderType, value.packedValue, SliderStopCallback(value.packedValue, this, sliderType)){
            getSliderState(sliderType).value = it
        }
    }



    fun isInsideDraw() = insideDraw.value

    fun setInsideDraw(isInside: Boolean) {
        val oldInside = insideDraw.value
        updateInsideDraw(isInside)
        // A transition holding the previous value is pushed only on an actual change, so choosing
        // the same option again adds no undo step; the redraw happens either way.
        if (oldInside != isInside) {
            maskController.pushInsideDrawTransition(oldInside)
        }
        invalidate()
        Logger.debug("onChangeInsideDraw: $isInside" , oldInside ,maskController.alpha , maskController.canRedo)
    }

    /**
     * Unlike setInsideDraw, this records no transition.
     */
    fun updateInsideDraw(isInside: Boolean) {

        insideDraw.value = isInside
        maskPainter?.insideDraw = isInside
    }

    override suspend fun onResumedCheck() {

    }

    override suspend fun onCheckReady() {
        // Nothing to bake when the drawable would show the image unchanged.
        if (!hasMaskChange()) {
            Logger.debug("hasMaskChange: false")
            return
        }

        // Without a dialog host no result is applied.
        val state = dialogState ?: return
        state.setParameter(LoadingDialogParameter.default)
        try {
            // A failure while composing is logged; an exception from the onSuccess block is not
            // caught by runCatching and propagates after the finally has dismissed the dialog.
            runCatching {
                withContext(Dispatchers.IO) {
                    composeResult()
                }
            }.onSuccess { image ->
                val operation: Operation<*> = withContext(Dispatchers.IO) {
                    GetHdOperation(this@OneClickCutoutController)()!!
                }
                // The composed image replaces the current painter together with the operation from
                // GetHdOperation.
                render.applyPainter(ImagePainter.fromImage(image), operation)
            }.onFailure {
                Logger.error(it)
            }
        } finally {
            state.tryDismiss()
        }
    }

    /**
     * 检查 透明度、混合模式或蒙版是否有改动
     */
    private fun hasMaskChange(): Boolean {
        // Example: alpha 0.8 returns true at once, while alpha 1.0 with SRC_IN blending and no
        // mask returns false.
        val painter = maskPainter ?: return false
        if (painter.alpha != 1.0f) {
            return true
        }

        if (!painter.isSrcInBlend()) {
            return true
        }

        if (painter.maskWithBlend != null) {
            return true
        }

        return false
    }

    /**
     * 按蒙版和透明度把原图合成为结果图
     */
    private fun composeResult(): Image {
        // Example: a 1000x800 source gives a 1000x800 N32 bitmap; the mask is drawn first, then
        // the source is blended onto it.
        val srcImage = render.currentPainter?.run {
            ImagePainter.asImage(this)
        } ?: throw NullPointerException("srcImage is null")

        // Without a drawable there is nothing to apply, so the source is returned as it is.
        val painter = maskPainter ?: return srcImage

        // With no mask, inside mode is assumed and only the opacity is applied.
        val (modeInside, mask) = painter.maskWithBlend ?: run {
            Pair(true, null)
        }
        val alpha = painter.alpha

        val bitmap = org.jetbrains.skia.Bitmap().apply {
            allocN32Pixels(srcImage.width, srcImage.height, false)
        }

        val paint = Paint().apply {
            isAntiAlias = true
        }

        // use closes the canvas after drawing, before the bitmap becomes an image.
        Canvas(bitmap).use { canvas ->
            if (mask != null) {
                canvas.drawImage(mask, 0f, 0f, paint)
                // SRC_IN keeps source pixels where the mask has coverage, SRC_OUT keeps those
                // where it has none.
                if (modeInside) {
                    paint.blendMode = BlendMode.SRC_IN
                } else {
                    paint.blendMode = BlendMode.SRC_OUT
                }
            }
            // Opacity scales the source during the blend; alpha 0.5 leaves kept pixels at half
            // their opacity.
            paint.setAlphaf(alpha)
            canvas.drawImage(srcImage, 0f, 0f, paint)
            paint.setAlphaf(1f)
        }

        return Image.makeFromBitmap(bitmap)
    }


    override suspend fun onReady() {
        maskPainter = null
        // An open panel still shows the old states: their defaults make it read the new ones.
        resetSliderStates()
        // Clearing after the reset makes later getSliderState calls build fresh states, while
        // holders of the old objects already see defaults.
        sliderStates.clear()
        setMaskImage(null)
        sliderController.release()
        maskController.commit()
    }

    /**
     * Writes defaults into the existing state objects instead of replacing them, so composables
     * already holding them update.
     */
    private fun resetSliderStates() {
        sliderStates.forEach { key, state ->
            state.value = SliderValue(packUnknown(defaultValue(key)))
        }
    }

    override suspend fun onDispose() {
        setMaskImage(null)
        maskPainter = null
    }

    fun refreshMask() {
        // Reapplies the cached mask in inside mode at full opacity with default sliders, then
        // clears the history and slider processing; unlike onReset it runs no new cutout.
        maskPainter?.insideDraw = true
        maskPainter?.setMask(maskImage.value)
        if (maskImage.value != null) {
            maskPainter?.maskKey = ""
        }
        maskPainter?.alpha = 1.0f
        resetSliderStates()
        insideDraw.value = true
        maskController.reset()
        sliderController.release()
    }

    /**
     * 抠图并把结果设为蒙版，失败时交给弹窗处理
     */
    suspend fun applyCutout(onGiveUp: suspend () -> Unit) {
        cutout().onSuccess { image ->
            val maskPainter = this.maskPainter
                ?: render.currentPainter?.let { MaskedDrawable(it) }
                ?: return
            // The previous mask and key are read before setMask replaces them, because they decide
            // below whether a transition is pushed.
            val oldMaskPair = maskPainter.maskWithBlend
            val oldMaskKey = maskPainter.maskKey
            // The current inside/outside choice decides whether the mask is applied directly or
            // inverted.
            if (isInsideDraw()) {
                maskPainter.setMask(image, false)
            } else {
                maskPainter.setMaskInverted(image, false)
            }
            maskPainter.maskKey = ""
            // A keyed transition is pushed only when a previous mask with a non-empty key existed,
            // so the first cutout adds no undo step.
            if (oldMaskPair != null && oldMaskKey != "") {
                maskController.pushKeyedTransition(true, "")
            }
            this.maskPainter = maskPainter
            markDirty(true)
            invalidate()
        }.onFailure {
            Logger.error(it)
            // Failures go to a retry flow on dialogState2 when it exists, which receives onGiveUp;
            // without a host the failure is only logged.
            dialogState2?.let { host ->
                scope.launch {
                    ErrorRetryLambda(this@OneClickCutoutController, host, onGiveUp).run()
                }
            }
        }
    }

    private suspend fun cutout(): Result<Image> {
        Logger.debug("cutout: ")
        // A cached mask skips extraction, so every call after the first success reuses it until
        // something sets it to null.
        maskImage.value?.let { return Result.success(it) }

        return runCatching {
            // On Default: the source image becomes a Mat, ImgProc.extractAlpha derives the alpha,
            // and the result becomes an unpremultiplied ALPHA_8 image.
            withContext(Dispatchers.Default) {
                val srcPainter = render.currentPainter ?: throw NullPointerException("srcPainter is null")
                val image = ImagePainter.asImage(srcPainter) ?: throw NullPointerException("image is null")
                val bitmap = org.jetbrains.skia.Bitmap.makeFromImage(image)
                val srcMat = ImageUtils.toMatFromBitmap(bitmap)
                Logger.debug(srcMat, srcMat.address(), srcMat.cols(), srcMat.rows(), srcMat.isNull)
                val alphaMat = ImgProc.extractAlpha(srcMat) ?: throw NullPointerException("alphaMat is null")
                Image.makeFromBitmap(ImageUtils.toBitmap(alphaMat, ColorType.ALPHA_8, ColorAlphaType.UNPREMUL))
            }.also {
                // Runs only when extraction returned normally, so a failed attempt caches nothing.
                setMaskImage(it)
            }
        }
    }

    override suspend fun onEnter() {
        hasMaskChange()
    }


    fun onCutout() {
        // Launched on the controller scope so that callers need not suspend.
        scope.launch { onReset() }
    }

    suspend fun onReset() {
        // The cached mask is cleared first so that applyCutout extracts it again from the current
        // image; history is reset and committed before the new drawable is built.
        setMaskImage(null)
        resetSliderStates()
        insideDraw.value = true
        maskController.reset()
        maskController.commit()
        sliderController.release()
        maskPainter =
            render.currentPainter?.run {
                MaskedDrawable(this)
            }
        // 加载弹窗不可用或没有结果时，直接抠图
        withSuspendLoading(20.seconds, 10.seconds) {
            applyCutout { }
        } ?: run {
            LoadingDialogState()
            applyCutout { }
        }
    }
}
