/*
 * Runs the automatic object-removal mode. It snapshots the current image and sends it to a
 * detection service. The returned outlines are drawn dashed over the picture, and the user taps
 * them to toggle each one into the mask. The chosen paths are then handed to the shared erase
 * controller. autoMode drives all of this: splitImage sets it to 1 or 2, commitSelection and the
 * transition provider set it to 3, and touch handling, drawing and path collection branch on it.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package controller.deleteobject.auto

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asSkiaPath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.isPrimary
import androidx.compose.ui.unit.dp
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.deleteObjectTip1
import com.ralbenex.photoretouch.resources.deleteObjectTip2
import com.ralbenex.photoretouch.resources.deleteObjectTip3
import com.ralbenex.photoretouch.resources.detecting
import com.ralbenex.photoretouch.resources.errorNetRetry
import com.ralbenex.photoretouch.resources.size
import app.shortcut.AppConfig
import controller.deleteobject.DeleteObjectController
import controller.deleteobject.DeleteObjectController2
import controller.deleteobject.auto.AutoDetectionSupplier
import controller.deleteobject.auto.detection.DetectionOutline
import controller.deleteobject.auto.detection.DetectionResult
import controller.deleteobject.auto.detection.detectWithServer
import controller.deleteobject.mode.currentEraseType
import controller.deleteobject.transition.ContextTransition
import controller.deleteobject.transition.GoTransition
import controller.deleteobject.transition.KeyListTransition2
import controller.deleteobject.transition.PathTransition
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.getString
import org.jetbrains.skia.ImageFilter
import org.jetbrains.skia.Paint
import org.jetbrains.skia.PaintStrokeCap
import org.jetbrains.skia.PaintStrokeJoin
import org.jetbrains.skia.Path
import org.jetbrains.skia.PathEffect
import app.selrabex.TouchDelegate
import render.image.PainterSnapshot
import render.isTouchEnd
import render.resetZoom
import ui.slider.FloatSliderRange
import ui.slider.MutableSliderState
import ui.slider.RangeTextTransformer
import ui.slider.packUnknown as sliderValueOf
import ui.main.load.withSuspendLoading
import utils.ImageUtils
import utils.SizeUtils
import utils.log.Logger
import utils.lock.Lock
import utils.lock.FlagLock

/**
 * 自动识别物体轮廓，点选轮廓后擦除
 */
class AutoDetectionController(context: DeleteObjectController2,
                              startFilter: suspend (Int) -> Boolean,
                              stopFilter: suspend (Int) -> Boolean
) : DeleteObjectController(context, startFilter, stopFilter) {

    override fun getPosition() = 1

    // 0: 未识别, 1: 已识别并显示轮廓, 2: 识别失败, 3: 已提交选区
    var autoMode by mutableIntStateOf(0)

    /**
     * Null until a detection succeeds, and cleared again in onStop. collectPaths removes outlines
     * from its map once they are handed to an erase, so the map shrinks as erases happen.
     */
    var detectionResult: DetectionResult? = null
        internal set

    /**
     * The stroke width moves between 4 and 60, while its displayed text is mapped onto 1..100.
     * onStart sets it to 25 and shares it with the erase controller.
     */
    val strokeSettings = MutableSliderState(
        Res.string.size,
        sliderValueOf(0f),
        FloatSliderRange(4f, 60f),
        textTransformer = RangeTextTransformer(1..100)
    )

    /**
     * Created only on the first detection.
     */
    private val detector by lazy {
        AutoDetectionSupplier()
    }

    /**
     * Builds a white dashed outline stroke. interval is 1.dp in pixels, so dashes and gaps are 8dp
     * each. The black drop shadow is offset 4dp right and 1dp down, with a 2dp blur on both axes.
     */
    private var paint = Paint().apply {
        val interval = SizeUtils.size(1.dp)

        isAntiAlias = true
        setStroke(true)
        color = 0xFFFFFFFF.toInt()
        strokeJoin = PaintStrokeJoin.ROUND
        strokeCap = PaintStrokeCap.ROUND
        pathEffect = PathEffect.makeDash(floatArrayOf(interval * 8f, interval * 8f),
            0f)
        imageFilter = ImageFilter.makeDropShadow(
            interval * 4f, interval, interval * 2f, interval * 2f, 0xFF000000.toInt()
        )
    }

    /**
     * Passed to result.draw on every frame; nothing here changes it.
     */
    private var showOutline = true

    /**
     * Kept as Compose state so readers of stage recompose; setStage mirrors each change to the
     * erase controller.
     */
    private val stageState = mutableIntStateOf(0)

    val stage: Int
        get() = stageState.value

    /**
     * Makes the deleteObjectTip2 hint appear only on the first outline selection; it is never
     * reset here.
     */
    private var firstTap = true

    override suspend fun onStart() {
        coreServices.resetZoom()

        controller.setStage(stage)
        // In mode 1 the provider takes the selected outlines on the main thread, because
        // collectPaths edits detectionResult. If that leaves no outlines, for example 3 detected
        // and all 3 selected, it switches to a reversed path transition and mode 3, so later
        // touches draw freely.
        controller.setTransitionProvider {
            if (autoMode == 1) {
                val (paths, types) = withContext(Dispatchers.Main) {
                    collectPaths()
                }

                if (detectionResult?.outlines.isNullOrEmpty()) {
                    controller.pathTransition = PathTransition.ReversedPathTransition(paths)
                    autoMode = 3
                }

                GoTransition(paths, types)
            }
            else {
                ContextTransition.create(controller)
            }
        }
        // The value must be set before the slider is handed to the controller, which reads it as
        // the stroke width.
        strokeSettings.setShowValue(25f)
        controller.strokeWidth = strokeSettings

        //等待拆分
        splitImage()

    }

    /**
     * Stage and mode are reset first, then detection is relaunched without waiting, so cleanup
     * returns at once.
     */
    override suspend fun onCleanup() {
        setStage(0)
        controller.setStage(stage)
        autoMode = 0
        controllerScope.launch {
            splitImage()
        }
    }

    /**
     * Dropping the result means draw2 and selectWithPointer have no outlines left to show or hit.
     */
    override suspend fun onStop() {
        detectionResult = null
        setStage(0)
        invalidate()
        return Unit
    }

    fun canGo() = !controller.isPathEmpty()

    fun isExpanded() = isRunning()

    fun startAutoDetect() {
        // The click flag drops repeated taps while a previous erase is still being started.
        if (!FlagLock.lockClick(controller.clickFlag)) return

        controllerScope.launch {
            var isGoSuccess = false

            if (controller.canGo()) {
                controller.prepareGo()
                val type = currentEraseType()
                isGoSuccess = withContext(Dispatchers.Main) {
                    controller.go(type, true)
                }
            }

            // Only a successful erase after a committed selection at stage 2 returns the stage to
            // 0. Any other combination keeps the current stage.
            if (isGoSuccess
                && autoMode == 3
                && stage == 2) {

                setStage(0)

                controller.setStage(0)
            }
        }
    }

    /**
     * The paths of the selected outlines, or an empty list when nothing was detected, become the
     * reversed transition. Mode 3 then hides the outlines and switches touches to free drawing.
     */
    fun commitSelection() {
        controller.pathTransition = PathTransition.ReversedPathTransition(
            detectionResult?.outlines?.values?.mapNotNull {
                if (it.isSelected()) it.getPath() else null
            } ?: listOf()
        )

        autoMode = 3

        invalidate()
    }

    override fun draw2(drawScope: DrawScope) {

        // Without a painter there is nothing to erase on, so the editor core draws instead.
        if (coreServices.currentPainter == null) {

            coreServices.draw2(drawScope)
            return
        }

        // The image, the inpainted result and the marked paths, as the editor core draws them.
        controller.drawContent(drawScope)

        controller.drawIndicator(drawScope)

        if (autoMode == 1) {
            detectionResult?.let { result ->
                drawScope.drawIntoCanvas { canvas ->
                    val nativeCanvas = canvas.nativeCanvas

                    nativeCanvas.save()
                    // The zoom matrix maps outline coordinates, which are in image space, onto the
                    // screen. save and restore keep the transform from affecting later drawing.
                    nativeCanvas.concat(coreServices.getZoomState().toMatrix33())
                    result.draw(nativeCanvas, paint, showOutline)
                    nativeCanvas.restore()
                }
            }
        }
    }



    override suspend fun AwaitPointerEventScope.awaitTouch() {
        val scope = this

        // In touchMode 1, touches go to the editor core instead of this mode.
        if (controller.touchMode == 1) {
            with(coreServices) { awaitTouch() }
            return
        }

        val drawController = controller

        // Modes 0 and 2 only move the brush indicator. Mode 1 adds outline picking, and mode 3
        // runs a full drawing gesture.
        if (autoMode == 0 || autoMode == 2) {
            with(drawController) { awaitTouchCircle() }
            return
        }
        else if (autoMode == 1) {
            with(drawController) { awaitTouchCircle() }
            //根据触摸位置点选轮廓
            selectWithPointer(scope)
            return
        }
        else {
            with(drawController) { awaitTouchCircle() }
            with(drawController) { awaitDrawGesture() }
            drawController.finishGesture(scope)
        }

        // Only the mode 3 branch reaches this point, because the others return early. The
        // indicator is hidden when the pointer leaves.
        val event = scope.currentEvent

        if (event.type == PointerEventType.Exit) {
            drawController.setTempOffset(Offset.Unspecified)
        }
    }

    /**
     * 根据按下和抬起的位置选择轮廓
     */
    private suspend fun AwaitPointerEventScope.selectWithPointer(
        scope: AwaitPointerEventScope) {

        // Nothing is picked if the gesture already ended while the indicator was being tracked.
        if (isTouchEnd(scope)) return

        val detection = detectionResult ?: return

        var downType = 0

        var isFirstEvent = true

        // The first pass reuses the event the indicator tracking stopped on; later passes wait for
        // a new one. An outline toggles only when press and release hit the same type. For
        // example, a press on 5 and release on 5 toggles it, while a release on 7 is ignored.
        while (true) {

            val event = if (isFirstEvent) {
                isFirstEvent = false
                scope.currentEvent
            }
            else {
                awaitPointerEvent()
            }

            // Type 0 means no outline. So a first event that is not a primary press, or a press on
            // empty image, ends the selection.
            if (downType == 0) {
                if (event.type == PointerEventType.Press
                    && event.button.isPrimary) {

                    val point = event.changes.first().position

                    downType = detectTypeAt(detection, point.x, point.y)
                }

                // 按下的位置没有轮廓，结束选择
                if (downType == 0) break
            }
            else if (event.type == PointerEventType.Release
                && event.button.isPrimary
            ) {
                val point = event.changes.first().position

                val type = detectTypeAt(detection, point.x, point.y)

                if (type == downType) {
                    detection.outlines[type]?.let { outline ->

                        if (firstTap && !outline.isSelected()) {
                            firstTap = false

                            showErrorTip(Res.string.deleteObjectTip2, 5000)
                        }
                        // Mask paths carry the outline type as their id, which lets a deselect
                        // remove exactly the paths that outline added.
                        val selected = !outline.isSelected()

                        outline.setSelected(selected)

                        val maskController = controller.maskController

                        if (!selected) {
                            maskController.removePathWhere {
                                it.id == outline.type
                            }
                        }
                        else {
                            // A pooled path is cleared before the outline shape is copied in. It
                            // is filled with the default blend mode so the whole outline area is
                            // covered.
                            val path = maskController.obtainDrawablePath()

                            path.clear()
                            path.path.asSkiaPath().addPath(outline.getPath(), 0f, 0f)
                            path.id = outline.type
                            path.style = Fill
                            path.blendMode = DrawScope.DefaultBlendMode

                            maskController.addPath(path)
                        }

                        // Drawing state is reset after each toggle so the next gesture starts
                        // clean.
                        controller.reset()

                        controller.clearPathState()

                        invalidate()
                    }
                }
            }

            if (isTouchEnd(scope)) break
        }

    }

    override fun dismiss() {
        Logger.debug("prepareSave,autoMode=$autoMode")

        // Only selection flags are cleared here; paths already added to the mask stay.
        if (autoMode == 1) {
            detectionResult?.outlines?.values?.forEach { it.setSelected(false) }
        }

        super.dismiss()
    }

    private fun detectTypeAt(container: DetectionResult, x: Float, y: Float): Int {
        // Pointer positions are in screen space. They are mapped through the zoom state into image
        // coordinates before the hit test.
        val point = coreServices.getLazyZoomState().mapXY(x, y)
        return container.getDetectionType(point.x, point.y)
    }

    fun setStage(value: Int) {
        // Repeating the same stage is ignored, so the controller is not notified twice.
        if (stageState.value == value) return

        stageState.value = value
        controller.setStage(value)
    }

    override suspend fun onHidden() {
        detectAndSplit()
    }

    fun detectAndSplit() {
        controllerScope.launch {
            splitImage()
        }
    }

    private suspend fun splitImage() {

        // The loading overlay may cancel after 30 seconds; a cancellation then ends in mode 2
        // without any tip.
        val timeout = 30.seconds

        val splittingText = getString(Res.string.detecting)

        withSuspendLoading(cancelDelayMillis = timeout, text = splittingText) {
            runCatching {
                detectSuspend()
            }.onSuccess { result ->
                detectionResult = result
                // Even an empty result goes to mode 1. The tip then tells the two cases apart:
                // tip1 when outlines were found, tip3 when none were.
                autoMode = 1

                if (result.outlines.isNotEmpty()) {
                    showErrorTip(Res.string.deleteObjectTip1, 5000)
                }
                else {
                    showErrorTip(Res.string.deleteObjectTip3, 5000)
                }

                invalidate()
            }.onFailure { e ->
                Logger.error("splitImage fail", e)

                autoMode = 2
                // A cancelled detection only offers Retest, without a tip.
                if (e is CancellationException) return@onFailure

                // A NullPointerException shows tip3. Every other failure shows the network-retry
                // tip, including the RuntimeException thrown when there is no painter.
                if (e is NullPointerException) {
                    showErrorTip(Res.string.deleteObjectTip3, 5000)
                }
                else {
                    showErrorTip(Res.string.errorNetRetry, 5000)
                }
            }
        }
    }

    suspend fun detect() = detectSuspend()

    /**
     * Capturing the painter and converting it to a bitmap happen on Dispatchers.Default, off the
     * main thread.
     */
    private suspend fun detectSuspend(): DetectionResult = withContext(Dispatchers.Default) {

        val bitmap = coreServices.currentPainter
            ?.let { PainterSnapshot.capture(it) }
            ?.let { ImageUtils.toBitmap(it) }
            ?: throw RuntimeException("render.painter is null")

        detector.detectWithServer(bitmap, AppConfig.isChineseLocale, 1f)
    }

    fun createOutlinePaths() = collectPaths()

    /**
     * In mode 1 it returns the selected outlines' paths and removes those outlines from the
     * result, so a second call returns empty lists. In any other mode it copies every mask path
     * into a new Skia path and pairs them with an empty outline list.
     */
    private fun collectPaths(): Pair<List<Path>, List<DetectionOutline>> {

        return if (autoMode == 1) {
            // 删除已选中的轮廓，作用是避免重复擦除
            val selectedOutline = detectionResult?.outlines?.values?.filter {
                it.isSelected()
            } ?: listOf()

            val pathList = selectedOutline.map { it.getPath() }

            detectionResult?.run {
                selectedOutline.forEach {
                    outlines.remove(it.type)
                }
            }

            pathList to selectedOutline
        }
        else {
            controller.maskController.paths.map {
                val path = Path()
                path.addPath(it.path.asSkiaPath(), 0f, 0f)
                path
            } to emptyList()
        }
    }
}
