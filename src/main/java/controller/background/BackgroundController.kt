/*
 * Drives a screen that places the current image from render over a replaceable background layer,
 * either a picture or a solid color, drawn above a checkerboard. On start it fetches background
 * templates for a region picked from AppConfig.isChineseLocale and syncs the remote name list
 * until one sync succeeds. loadPainter wraps the image in a BackgroundLayer with a TransformBox
 * and a rotate CornerHandle and fits it to the render size. Pointer events, the scale button and
 * zoomIn/zoomOut change either render's zoom alone, when the layer's icons are visible, or the
 * layer transform, with render.getZoomState() refitted so the image stays anchored on the
 * background. onCheckReady and export render the layer into a new image and hand it to render on
 * the Main dispatcher.
 */
package controller.background

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import app.shortcut.AppConfig
import app.shortcut.WindowStateLocal.LocalWindowState
import com.ralbenex.photoretouch.database.BackgroundTable
import com.ralbenex.photoretouch.database.DatabaseProvider
import com.ralbenex.photoretouch.database.GetBackgroundIdTable
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.iconBackgroundRotate
import com.ralbenex.photoretouch.resources.applyContentScale
import com.google.gson.reflect.TypeToken
import controller.ScreenController
import controller.background.color.BackgroundLayer
import controller.background.color.ColorBackground
import controller.background.ui.BgLeftContent
import controller.background.remote.BackgroundRepository
import controller.background.state.BackgroundStateHolder
import app.imagesource.ImageSource
import app.imagesource.MediaSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.skia.ClipMode
import app.selrabex.ZoomController
import ui.painter.ImagePainter
import ui.painter.Painter2
import stack.UndoRedoController
import stack.scaffold.operation.ImageScaleOperation
import ui.main.scale.ScaleButton
import ui.main.load.withSuspendLoading
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import ui.main.load.LoadingDialogState
import ui.main.route.MainRouteItem
import ui.widget.ExpandLayout
import utils.GsonProvider
import utils.matrix.FloatRect
import utils.matrix.Matrix2
import utils.matrix.centerX
import utils.matrix.centerY
import utils.matrix.toSkiaRect
import utils.log.Logger
import utils.net.ApiClient
import utils.net.api.CloudApi
import utils.popup.createCheckerboard
import utils.popup.getScaleDelta
import java.util.Locale
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * render is the shared ZoomController that holds the edited image (currentPainter), its zoom
 * matrix (getZoomState) and renderSize. Almost every method here reads or rewrites that matrix
 * alongside the layer's own transform.
 */
class BackgroundController(mainRouteItem: MainRouteItem, render: ZoomController) : ScreenController(mainRouteItem, render) {
    /**
     * remoteSyncPending lives in the companion, so every instance shares it. It turns false only
     * after syncRemoteBackgrounds finishes its request. A request that throws leaves it true, so
     * the next onStart tries again.
     */
    companion object {
        // 远程背景数据同步标记
        private var remoteSyncPending = true

    }

    // 背景模版集合
    internal val backgroundIds = mutableStateListOf<GetBackgroundIdTable>()

    // 背景图分组数据
    val groups = mutableStateListOf<BackgroundGroupBean>()

    val loading = mutableStateOf(false)

    val region = mutableStateOf<String?>(null)

    val url = mutableStateOf<String?>(null)

    // 当前选中的背景模版
    val selectedBackground = mutableStateOf<BackgroundTable?>(null)

    // 背景图层
    var painter: BackgroundLayer? = null

    // 背景棋盘缓存
    private var backgroundBrush: Brush? = null

    // 底部操作按钮是否可见
    private var bottomVisible = mutableStateOf(false)

    /**
     * onExit resets this to 0f.
     */
    val progress = mutableFloatStateOf(0f)

    // 画布触摸状态
    //  0: 悬停在框内; 1: 框外; 2: 拖动中
    private var touchState: Int = 1

    // 上次拉取模版的区域
    internal var lastRegion: String? = null

    // 当前的拉取任务
    private var fetchJob: Job? = null

    // 源点坐标
    private val srcPoints = floatArrayOf(0f, 0f, 0f, 0f)

    // 目标点坐标
    private val dstPoints = floatArrayOf(0f, 0f, 0f, 0f)

    // 临时点坐标
    private val tmpPoints = floatArrayOf(0f, 0f, 0f, 0f)

    /**
     * Scratch matrix that holds the inverse of the layer transform while image corners are mapped
     * into layer-local space. It is reset before each use.
     */
    private val matrix = Matrix2()

    /**
     * Bounds for scroll zoom while the layer is selected. loadPainter overwrites both from
     * render's scale at load time: a scale of 0.5 gives minScale 0.025 and maxScale 2.0.
     */
    private var minScale: Float = 0.1f
    private var maxScale: Float = 10.0f

    // 画布可视区域
    val clipBounds = FloatRect()

    /**
     * getStack also returns this holder, so it serves as the screen's UndoRedoController. Its
     * enabledState is cleared after applying, exporting, exiting and disposing.
     */
    internal val loadingState = BackgroundStateHolder(this)

    // 本地化名称的 Map 类型
    private val mapType by lazy { object : TypeToken<Map<String, String>>() {}.type }

    /**
     * The export runs on IO. The painter is cleared and the operation pushed on Main, so a drawing
     * frame never sees a half-swapped layer. If render.currentPainter is null afterwards, the refit and
     * state reset are skipped.
     */
    override suspend fun onCheckReady() {
        withContext(Dispatchers.IO){
            // renderToImage yields a pair of image and data. When painter is null, or the call
            // returns null, nothing is applied and the method goes straight on to the refit with
            // the existing image.
            painter?.renderToImage()?.let { (image, data) ->
                val resultImage = ImagePainter.fromImage(image)
                val operation = ImageScaleOperation()
                // writeData stores the data returned by renderToImage in the operation that
                // applyPainter receives together with the new image.
                operation.writeData(data)
                withContext(Dispatchers.Main) {
                    // With painter cleared, draw2 outside detail mode falls back to
                    // drawRender(render) instead of drawing the old layer.
                    painter = null
                    render.applyPainter(resultImage, operation)
                }
            }
        }

        // 检查是否准备就绪
        val image = this.render.currentPainter ?: return
        // The size comes from the painter just applied, so the zoom is refitted to the exported
        // result rather than to the earlier layer arrangement.
        val imageSize = Size(image.width, image.height)

        // 适配原始图像
        render.getZoomState().applyContentScale(imageSize, render.renderSize.toSize(), 2)

        // Clearing the selection and the stack's enabledState leaves the screen with no chosen
        // template after applying.
        this.selectedBackground.value = null
        this.loadingState.enabledState.value = false
    }

    /**
     * Follows the same export path as onCheckReady but keeps selectedBackground. It then calls
     * loadPainter, which builds a fresh BackgroundLayer around the exported image so editing can
     * go on.
     */
    suspend fun export() {
        withContext(Dispatchers.IO){
            painter?.renderToImage()?.let { (image, data) ->
                val resultImage = ImagePainter.fromImage(image)
                val operation = ImageScaleOperation()
                operation.writeData(data)
                withContext(Dispatchers.Main) {
                    painter = null
                    render.applyPainter(resultImage, operation)
                }
            }
        }

        // 检查是否准备就绪
        val image = this.render.currentPainter ?: return
        val imageSize = Size(image.width, image.height)

        // 适配原始图像
        render.getZoomState().applyContentScale(imageSize, render.renderSize.toSize(), 2)

        // Only enabledState is cleared here; the selected template survives, unlike in
        // onCheckReady.
        this.loadingState.enabledState.value = false

        // loadPainter reads render.currentPainter, so it must run after applyPainter to wrap the
        // exported image rather than the previous one.
        loadPainter()
    }

    override suspend fun awaitReady() {
    }

    override suspend fun onReady() {
    }

    override suspend fun onStop() {
    }

    /**
     * Each resume replaces the BackgroundLayer with a new one built from render.currentPainter.
     * The previous layer's background and transform are dropped. Nothing happens when render has
     * no image.
     */
    override suspend fun onResume() {
        loadPainter()
    }

    override suspend fun onResumedCheck() {
    }

    override suspend fun isVisibleInStack(): Boolean {
        // Returns false when there is no layer; otherwise it returns whatever hasBackground
        // reports.
        return painter?.hasBackground() ?: return false
    }

    /**
     * With no image in render this returns at once and nothing is reset.
     */
    override suspend fun onExit() {
        // 检查是否准备就绪
        val image = this.render.currentPainter ?: return
        val imageSize = Size(image.width, image.height)

        // 清除已选择的背景颜色
        this.painter?.colorState?.value = null

        // 适配原始图像
        render.getZoomState().applyContentScale(imageSize, render.renderSize.toSize(), 2)
        // The clip covers the whole render area again, the same as loadPainter sets it.
        clipBounds.set(
            0f, 0f, render.renderSize.width.toFloat(),
            render.renderSize.height.toFloat()
        )
        // loadPainter replaces the layer, so the reset call and the progress, selection and
        // enabledState clears that follow act on the new layer.
        loadPainter()
        this.painter?.reset()
        this.progress.value = 0f
        this.selectedBackground.value = null
        this.loadingState.enabledState.value = false
        invalidate()
    }

    /**
     * Unlike onExit, this keeps the existing layer object. It clears its color and calls reset on
     * it, drops the selection and enabledState, and hides the bottom controls.
     */
    override suspend fun onDispose() {
        super.onDispose()
        this.painter?.colorState?.value = null
        this.painter?.reset()
        this.selectedBackground.value = null
        this.loadingState.enabledState.value = false
        this.bottomVisible.value = false
    }

    override suspend fun onStart() {
        // The region is domestic for a Chinese locale and foreign otherwise. A new
        // BackgroundLoadRoutine starts only when that differs from lastRegion, after cancelling
        // any fetch still running.
        val target = if (AppConfig.isChineseLocale) "domestic" else "foreign"
        if (target != lastRegion) {
            lastRegion = target
            fetchJob?.cancel()
            fetchJob = scope.launch { BackgroundLoadRoutine(target, this@BackgroundController).run() }
        }
        // When a dialog state exists, FetchBackgroundsRoutine runs inside withSuspendLoading. If
        // it sets result.element to non-null, onStart returns before migration and the remote
        // sync.
        val dialog = dialogState
        if (dialog != null) {
            // The Ref lets the routine report back through a field it can assign from inside the
            // coroutine scope.
            val result = Ref.ObjectRef<Unit>()
            withSuspendLoading {
                coroutineScope { FetchBackgroundsRoutine(dialog, result, this@BackgroundController).run(this) }
            }
            if (result.element != null) return
        }
        LoadingDialogState()
        try {
            // Migration and the remote sync run on IO. Any exception is logged and swallowed, so
            // onStart still completes.
            withContext(Dispatchers.IO) {
                BackgroundDefaultValuesSpec.migrate()
                syncRemoteBackgrounds()
            }
        } catch (e: Exception) {
            Logger.error("BackgroundController fetch net fail", e)
        }
    }

    // 同步远程背景数据
    internal suspend fun syncRemoteBackgrounds() {
        // Runs only while remoteSyncPending is true. It opens the database, builds the API client
        // and asks BackgroundRepository for the background name list of the locale's region. The
        // flag clears only after that request returns.
        if (remoteSyncPending) {
            val region = if (AppConfig.isChineseLocale) "domestic" else "foreign"
            val database = DatabaseProvider.open()
            val api = CloudApi.create(ApiClient.createRetrofit("https://privacy.example/"))
            BackgroundRepository(database, api, region).requestBackgroundNameListAsync()
            remoteSyncPending = false
        }
    }

    /**
     * Builds a new BackgroundLayer around the current image. It gives the layer a TransformBox
     * sized to the image's rounded dimensions and tied to render's zoom state, and attaches a 30
     * by 30 rotate CornerHandle. It then fits the image into renderSize and copies render's matrix
     * and scale into the layer.
     */
    private suspend fun loadPainter() {
        // 检查是否准备就绪
        val image = render.currentPainter ?: return
        // The rotate icon is loaded before the layer is built; it becomes the drawable of the
        // CornerHandle.
        val imagePainter = BackgroundLayer.fromSource(Res.drawable.iconBackgroundRotate)

        this.painter = BackgroundLayer(image, this)

        // 创建图像边框
        val transformBox = TransformBox(
            image.width.roundToInt(),
            image.height.roundToInt(),
            render.getZoomState()
        )

        this.painter?.transformBox = transformBox

        // 添加旋转控件
        val rotateIcon = CornerHandle(30f, 30f, transformBox, imagePainter)
        this.painter?.setIcon(rotateIcon)

        this.painter?.transformBox?.refresh()

        // 检查是否准备就绪
        val painter = render.currentPainter ?: return
        val size = Size(painter.width, painter.height)

        // 适配原始图像
        render.getZoomState().applyContentScale(size, render.renderSize.toSize(), 2)
        clipBounds.set(
            0f, 0f, render.renderSize.width.toFloat(),
            render.renderSize.height.toFloat()
        )

        invalidate()

        // After the fit, the box is refreshed again and the layer transform is set from render's
        // zoom state. Layer and image therefore start out sharing one matrix and one scale value.
        this.painter?.transformBox?.refresh()
        this.painter?.transform?.set(render.getZoomState())
        this.painter?.scaleState?.value = render.getScaleState().value

        // Bounds are relative to the fitted scale. For example, a render scale of 0.4 allows zoom
        // between 0.02 and 1.6.
        minScale = render.getScaleState().value * 0.05f
        maxScale = render.getScaleState().value * 4f

        // bottomVisible ends up true, which lets BottomContent show the ScaleButton once an image
        // and a layer exist.
        bottomVisible.value = false
        bottomVisible.value = true
    }

    /**
     * Handles one pointer sequence. The loop keeps reading events while the last one was a
     * consumed scroll, a press on the canvas or a handle gesture. It returns once none of these
     * holds, or at once when there is no layer.
     */
    override suspend fun AwaitPointerEventScope.awaitTouch() {
        var consumed = true
        var mouseDowned = false
        var mouseMoved = false
        // isFirstBack makes the corner anchoring for scroll run once per call of awaitTouch.
        // ifBegin records whether the layer was selected when a press or handle gesture began.
        var isFirstBack = true
        var ifBegin = false

        var lastMousePosition = Offset.Zero

        val selectPainter = this@BackgroundController.painter ?: return
        while (consumed || mouseDowned || mouseMoved) {
            consumed = false
            val event = awaitPointerEvent()
            // Only the first pointer change of each event is read; any further changes are
            // ignored.
            val mouseInputChanges = event.changes.first()
            val currentMouse = mouseInputChanges.position
            when (event.type) {
                PointerEventType.Scroll -> {
                    val image = render.currentPainter ?: return
                    val painter = this@BackgroundController.painter ?: return
                    val scrollDelta = event.changes.first().getScaleDelta()
                    // A zero scroll delta ends the whole gesture by returning, not just this
                    // event.
                    if (scrollDelta == 0) return
                    consumed = true
                    when {
                        // A selected layer zooms only the render, around the image centre and
                        // clamped to minScale..maxScale. Otherwise the background layer and the
                        // image are scaled together.
                        painter.iconsVisible -> {
                            val c = render
                            when {
                                // Positive deltas zoom in, and negative deltas zoom out by their
                                // magnitude. Both act around visibleRect.center and stay inside
                                // minScale..maxScale.
                                scrollDelta > 0 -> c.zoomInWithinLimits(c.visibleRect.center, scrollDelta, minScale, maxScale)
                                scrollDelta < 0 -> c.zoomOutWithinLimits(c.visibleRect.center, -scrollDelta, minScale, maxScale)
                            }
                        }

                        else -> {
                            // previewZoomScale turns the scroll step into a scale factor, using
                            // the cursor and the layer's current scale. Only the factor is kept;
                            // it is applied around the render centre, not around the cursor.
                            val scaleDelta = render.previewZoomScale(
                                currentMouse,
                                scrollDelta,
                                painter.scaleState.value
                            )
                            // The image corners are mapped to screen by render.getZoomState() and then
                            // through the inverse of the layer matrix, giving their position in
                            // layer-local space. This is done once per loop, so repeated scroll
                            // steps reuse the same anchor instead of picking up rounding drift.
                            if (isFirstBack) {
                                isFirstBack = false

                                // 计算约束框
                                srcPoints[0] = 0f
                                srcPoints[1] = 0f
                                srcPoints[2] = image.width
                                srcPoints[3] = image.height
                                // mapPoints with count 2 rewrites both points in place, so (0,0)
                                // and (w,h) become screen coordinates under the image matrix.
                                render.getZoomState().mapPoints(srcPoints, 2)

                                matrix.reset()
                                // invert writes the inverse of the layer transform into matrix.
                                // Mapping through it turns the screen corners into layer-local
                                // positions.
                                selectPainter.transform.invert(matrix)
                                matrix.mapPoints(srcPoints, 2)
                            }

                            val centerX = this@BackgroundController.render.renderSize.width / 2f
                            val centerY = this@BackgroundController.render.renderSize.height / 2f

                            // For example, a factor of 1.1 around centre (400,300) moves a point
                            // at (500,300) to (510,300) and leaves the centre fixed.
                            selectPainter.transform.scaleAround(scaleDelta, scaleDelta, centerX, centerY)


                            // dstPoints receives the anchored corners under the scaled layer
                            // transform. srcPoints is left untouched, so later scroll steps in
                            // this gesture reuse it.
                            selectPainter.transform.mapPoints(dstPoints, srcPoints, 2)
                            tmpPoints[0] = 0f
                            tmpPoints[1] = 0f
                            tmpPoints[2] = image.width
                            tmpPoints[3] = image.height
                            // After the layer is scaled, its matrix carries the anchored corners
                            // to their new screen spots. render.getZoomState() is then refitted so that
                            // image (0,0) and (w,h) land on them, and the image keeps its place on
                            // the background.
                            render.getZoomState().setPolyToPoly(tmpPoints, dstPoints, 2)
                        }
                    }
                    // The box and a redraw follow every scroll, whichever branch handled it.
                    painter.transformBox?.refresh()
                    invalidate()
                }

                PointerEventType.Press -> {
                    // Without a TransformBox the gesture ends here.
                    val detectorRect = selectPainter.transformBox ?: return
                    val currentX = currentMouse.x
                    val currentY = currentMouse.y
                    mouseDowned = true
                    // Release compares against this position to tell a click from a drag.
                    lastMousePosition = Offset(currentX, currentY)

                    // A handle hit only starts a handle gesture when the layer is already
                    // selected. mouseDowned is cleared and mouseMoved is set so Move forwards to
                    // onScale instead of translating.
                    val transformGesture = detectorRect.handle?.hitTest(currentX, currentY) == true
                    // A press inside the box arms dragging through touchState 2 and records
                    // whether the layer was already selected.
                    if (detectorRect.containsPoint(currentX, currentY)) {
                        touchState = 2
                        ifBegin = selectPainter.iconsVisible
                    }
                    if (transformGesture && selectPainter.iconsVisible) {
                        mouseMoved = true
                        mouseDowned = false
                        // onDrag starts the handle gesture at the press point; later Move events
                        // pass positions to onScale.
                        detectorRect.handle?.onDrag(currentX, currentY)
                        ifBegin = true
                    }
                    invalidate()
                }

                PointerEventType.Release -> {
                    // After a handle gesture that began on a selected layer, selection is
                    // restored, because Move hid the icons during the gesture.
                    if (mouseMoved && ifBegin) {
                        selectPainter.iconsVisible = true
                        ifBegin = false
                        invalidate()
                    }

                    if (mouseDowned) {
                        // A release at exactly the press position counts as a click. Inside the
                        // box, a click toggles selection and a drag restores the selection the
                        // press saw. A release outside the box always toggles.
                        val mouseMove = currentMouse != lastMousePosition
                        val controller = selectPainter.transformBox
                        val touchOnImage = controller?.containsPoint(currentMouse.x, currentMouse.y) == true
                        if (touchOnImage) {
                            if (selectPainter.overlayVisible) {
                                selectPainter.overlayVisible = false
                            }
                            if (mouseMove) {
                                selectPainter.iconsVisible = ifBegin
                            } else {
                                selectPainter.iconsVisible = !selectPainter.iconsVisible
                            }
                            this@BackgroundController.touchState = 0
                        } else {
                            selectPainter.iconsVisible = !selectPainter.iconsVisible
                            this@BackgroundController.touchState = 1
                        }
                        selectPainter.transformBox?.refresh()
                        invalidate()
                    }
                    // Both flags clear, and consumed is still false, so the loop ends after this
                    // event and the release is not consumed.
                    mouseDowned = false
                    mouseMoved = false
                }

                PointerEventType.Move -> {
                    val currentX = currentMouse.x
                    val currentY = currentMouse.y
                    // Hover tracking runs only outside a drag. Inside the box the overlay appears
                    // when the layer is unselected and no handle gesture is active; outside, the
                    // overlay is hidden.
                    if (this@BackgroundController.touchState != 2) {
                        val controller = selectPainter.transformBox
                        val touchOnImage = controller?.containsPoint(currentX, currentY) == true
                        if (touchOnImage) {
                            if (!selectPainter.iconsVisible && !mouseMoved) {
                                selectPainter.overlayVisible = true
                            }
                            this@BackgroundController.touchState = 0
                        } else {
                            if (selectPainter.overlayVisible) {
                                selectPainter.overlayVisible = false
                            }
                            this@BackgroundController.touchState = 1
                        }
                    }

                    // A drag hides selection and overlay and passes the pointer delta to
                    // constrainPosition. Its callback pans render by the offset it allows and
                    // refreshes the box.
                    if (mouseDowned && this@BackgroundController.touchState == 2) {
                        val delta = mouseInputChanges.positionChange()
                        selectPainter.iconsVisible = false
                        selectPainter.overlayVisible = false
                        this@BackgroundController.painter?.constrainPosition(delta.x, delta.y) { x, y ->
                            this@BackgroundController.render.panBy(Offset(x, y))
                            selectPainter.transformBox?.refresh()
                        }
                    }
                    // During a handle gesture, each move sends the pointer position to the
                    // handle's onScale.
                    if (mouseMoved) {
                        selectPainter.iconsVisible = false
                        selectPainter.overlayVisible = false
                        val transformGesture = selectPainter.transformBox
                        transformGesture?.handle?.onScale(currentX, currentY)
                    }

                    invalidate()
                }
            }
            // Only events that belong to the gesture are consumed; hover-only moves stay
            // unconsumed.
            if (consumed || mouseDowned || mouseMoved) {
                mouseInputChanges.consume()
            }
        }
    }

    /**
     * The box rotation is read before super.setSize. The clip is then reset to the new size and
     * the layer refitted, with the old angle reapplied around the render centre. pre clears
     * colorState, so when a picture background exists, the color branch below finds null and is
     * skipped.
     */
    override fun setSize(size: IntSize) {
        val detectorRect = this.painter?.transformBox
        val currentAngle = detectorRect?.rotation
        super.setSize(size)
        clipBounds.set(
            0f, 0f, size.width.toFloat(),
            size.height.toFloat()
        )
        // 使用 render Layer 的 size 来计算
        val layerPainter = render.currentPainter ?: return
        val selectPainter = this.painter ?: return
        val currentPainter = selectPainter.background
        if (currentPainter != null) {
            pre(currentPainter, selectPainter, layerPainter, currentAngle ?: 0f)
        }
        val colorPainter = selectPainter.colorState.value
        if (colorPainter != null) {
            preColor(
                colorPainter.color,
                selectPainter,
                layerPainter,
                currentAngle ?: 0f
            )
        }

        selectPainter.transformBox?.refresh()
    }

    /**
     * Draws the cached checkerboard first. In detail mode it then draws only the image, clipped to
     * the layer's clipBounds. Otherwise it draws the layer with render's matrix, or render's own
     * image when there is no layer.
     */
    override fun draw2(scope: DrawScope): Unit = with(scope) {

        // The brush is built on the first draw with 12dp tiles and reused on later draws.
        if (backgroundBrush == null) {
            val tileSize = 12.dp.roundToPx()
            this@BackgroundController.backgroundBrush = createCheckerboard(
                tileSize,
                Color.White,
                Color(0xFFEDEEEF)
            )
        }
        // 绘制背景的棋盘格
        drawRect(this@BackgroundController.backgroundBrush!!)

        if (render.isDetailMode) {
            val canvas = drawContext.canvas
            // In detail mode a missing layer skips the image, leaving only the checkerboard.
            val selectPainter = this@BackgroundController.painter ?: return
            canvas.save()
            // The clip applies only when the layer holds an image; save and restore keep it from
            // leaking into later drawing.
            if (selectPainter.image != null) {
                canvas.nativeCanvas.clipRect(
                    selectPainter.clipBounds.toSkiaRect(),
                    ClipMode.INTERSECT,
                    true
                )
            }
            render.currentPainter?.drawWithMatrix(
                canvas.nativeCanvas,
                render.getZoomState().toMatrix33(),
                render.getDrawPaint().asFrameworkPaint()
            )
            canvas.restore()
        } else {
            val painter = this@BackgroundController.painter
            if (painter != null) {
                val state = render.getZoomState()
                val paint: Paint? = render.getDrawPaint()
                painter.draw(this, drawContext.canvas.nativeCanvas, state.toMatrix33(), paint?.asFrameworkPaint())
            } else {
                drawRender(render)
            }
        }
    }

    /**
     * Refits for a color background. The layer takes the image's own size, is fitted and centred
     * in renderSize, and gets a ColorBackground of that size and color. The image is then scaled
     * so its longer side is 0.75 of the fitted layer's longer side, centred on the layer's
     * clipBounds. Example: an image of 2000x1000 on a 1000x800 render gives scale 0.5,
     * widthWillZoom 750 and scale1 0.375, so the image is drawn at 750x375.
     */
    internal fun preColor(
        color: Color,
        selectPainter: BackgroundLayer,
        layerPainter: Painter2,
        currentAngle: Float
    ) {
        selectPainter.reset()

        // Here bSize is the image itself, so the color layer always matches the image's
        // proportions.
        val bSize = Size(layerPainter.width, layerPainter.height)
        selectPainter.bounds.set(
            0f, 0f, bSize.width, bSize.height
        )

        val size = render.renderSize

        val scale = min(
            size.width / bSize.width,
            size.height / bSize.height
        )
        // The fit scale maps the layer bounds into renderSize, and the translation centres the
        // leftover space. In the example, the layer becomes 1000x500, offset by (0,150).
        selectPainter.transform.postScale(scale, scale, 0f, 0f)
        selectPainter.transform.postTranslate(
            (size.width - bSize.width * scale) / 2f,
            (size.height - bSize.height * scale) / 2f
        )

        selectPainter.colorState.value = ColorBackground().apply {
            this@apply.size = Size(bSize.width, bSize.height)
        }

        selectPainter.colorState.value?.color = color

        val centerX = selectPainter.clipBounds.centerX
        val centerY = selectPainter.clipBounds.centerY

        // For a square image ifWidth is false and the height is used, which gives the same value.
        val ifWidth = layerPainter.width > layerPainter.height
        val widthWillZoom = (maxOf(bSize.width, bSize.height) * scale) * 0.75f
        val oldWidth = if (ifWidth) layerPainter.width else layerPainter.height
        val scale1 = widthWillZoom / oldWidth

        val startX = centerX - (layerPainter.width * scale1) / 2f
        val startY = centerY - (layerPainter.height * scale1) / 2f

        // The zoom state is rebuilt from scratch, so any earlier pan or zoom of the image is
        // dropped.
        render.getZoomState().reset()
        render.getZoomState().postScale(scale1, scale1, 0f, 0f)
        render.getZoomState().postTranslate(startX, startY)

        // The angle read before the refit is reapplied around the render centre; an angle of 0
        // skips rotation.
        if (currentAngle != 0f) {
            render.getZoomState().rotate(
                currentAngle,
                render.renderSize.width / 2f,
                render.renderSize.height / 2f
            )
        }
        selectPainter.transformBox?.refresh()
    }

    /**
     * Same fit as preColor, but for a picture background of its own size: colorState is cleared
     * first and the image's target length depends on the orientations of background and image.
     */
    internal fun pre(
        layerPainter: ImagePainter,
        selectPainter: BackgroundLayer,
        currentPainter: Painter2,
        currentAngle: Float
    ) {
        selectPainter.reset()
        selectPainter.colorState.value = null

        // bSize is the background picture here, not the edited image.
        val bSize = Size(layerPainter.width, layerPainter.height)
        selectPainter.bounds.set(
            0f, 0f, bSize.width, bSize.height
        )

        val size = render.renderSize

        val scale = min(
            size.width / bSize.width,
            size.height / bSize.height
        )
        selectPainter.transform.postScale(scale, scale, 0f, 0f)
        selectPainter.transform.postTranslate(
            (size.width - bSize.width * scale) / 2f,
            (size.height - bSize.height * scale) / 2f
        )

        val centerX = selectPainter.clipBounds.centerX
        val centerY = selectPainter.clipBounds.centerY

        val backgroundIsWidth = bSize.width > bSize.height
        val ifWidth = currentPainter.width > currentPainter.height
        // 背景与原图均非正方形时按方向决定缩放基准，否则取短边的 0.75
        val widthWillZoom = if (bSize.width != bSize.height && currentPainter.width != currentPainter.height) {
            // This is true unless both are landscape. Example: a 1600x900 background on a 1000x800
            // render gives scale 0.625. A 600x900 portrait image then gets widthWillZoom = 900 ×
            // 0.625 = 562.5, and scale1 = 562.5 / 900 = 0.625, so it fills the layer's height.
            // When both are landscape, the background width × scale × 0.75 is used instead.
            if (backgroundIsWidth && !ifWidth || !backgroundIsWidth && ifWidth || !backgroundIsWidth && !ifWidth) {
                if (backgroundIsWidth) bSize.height * scale else bSize.width * scale
            } else {
                if (bSize.width > bSize.height) bSize.width * scale * 0.75f else bSize.height * scale * 0.75f
            }
        } else {
            min(bSize.width, bSize.height) * scale * 0.75f
        }
        // oldWidth is the image's longer side, or its height when square, so scale1 maps that side
        // onto widthWillZoom.
        val oldWidth = if (ifWidth) currentPainter.width else currentPainter.height
        val scale1 = widthWillZoom / oldWidth

        val startX = centerX - (currentPainter.width * scale1) / 2f
        val startY = centerY - (currentPainter.height * scale1) / 2f

        // As in preColor, earlier image pan and zoom are discarded before the new fit.
        render.getZoomState().reset()
        render.getZoomState().postScale(scale1, scale1, 0f, 0f)
        render.getZoomState().postTranslate(startX, startY)

        if (currentAngle != 0f) {
            render.getZoomState().rotate(
                currentAngle,
                render.renderSize.width / 2f,
                render.renderSize.height / 2f
            )
        }
        selectPainter.transformBox?.refresh()
    }

    override suspend fun onRefresh() {
    }

    /**
     * Entering the screen builds the layer; the same happens on resume.
     */
    override suspend fun onEnter() {
        loadPainter()
    }

    /**
     * Applying reuses onCheckReady, so the exported image replaces the layer and the selection is
     * cleared.
     */
    override suspend fun onApply() {
        onCheckReady()
    }

    override fun getStack(): UndoRedoController = loadingState

    /**
     * ScaleButton shows only with an image, bottomVisible set and a layer present. It reads the
     * layer's scaleState. The first action passes true to scaleBackground, which uses
     * previousScale, and the second passes false, which uses nextScale.
     */
    @Composable
    override fun BottomContent() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart){
            if (render.currentPainter != null && this@BackgroundController.bottomVisible.value) {
                val layer = this@BackgroundController.painter
                if (layer != null) {
                    ScaleButton(
                        Modifier
                            .align(Alignment.BottomEnd)
                            .padding(bottom = 40.dp),
                        {
                            layer.scaleState.value
                        },
                        {
                            this@BackgroundController.scaleBackground(true)
                        },
                        {
                            this@BackgroundController.scaleBackground(false)
                        }
                    )
                }
            }
        }
    }

    /**
     * The panel's top corners start rounded at 8dp. On each expand change, CornerShapeUpdater is
     * launched on the controller's scope to update the shape. The action objects all receive this
     * controller; the table handler and the window capture also get the composition's coroutine
     * scope.
     */
    @Composable
    override fun LeftContent() {
        val coroutineScope = rememberCoroutineScope()

        val cornerRadius = remember {
            mutableStateOf(
                RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
        }
        // The window from LocalWindowState is passed to CaptureWindowAction.
        val window = LocalWindowState.current.window
        ExpandLayout(
            Modifier.padding(horizontal = 10.dp),
            true,
            resumed.value,
            content,
            shape = cornerRadius.value,
            onChangeExpend = { expanded ->
                scope.launch {
                    CornerShapeUpdater(expanded, cornerRadius, this@BackgroundController).update()
                }
            },
            content = {
                BgLeftContent(
                    this@BackgroundController,
                    ApplySelectionAction(this@BackgroundController),
                    BackgroundTableHandler(coroutineScope, this@BackgroundController),
                    CaptureWindowAction(coroutineScope, window, this@BackgroundController),
                    ResetBackgroundAction(this@BackgroundController)
                )
            }
        )
    }

    @Stable
    override fun isModal(): Boolean {
        return true
    }

    /**
     * Decodes the URL through ImageSource with the arguments 1024 and false. On failure it logs
     * the URL and returns null; on success it wraps the bitmap in an ImagePainter.
     */
    internal suspend fun loadFromHttp(url: String): ImagePainter? {
        return ImageSource(MediaSource.HttpSource(url)).decodeImageSized(1024, false)
            .onFailure { Logger.error("BackgroundController", "fromHttp url:$url", it) }
            .getOrNull()?.let { ImagePainter.fromBitmap(it) }
    }

    /**
     * Expects a JSON object that maps language codes to names. It picks the entry for the default
     * locale's lowercase language and falls back to en. It returns null on a parse error, a null
     * parse result, or when neither key exists. Example: with keys zh and en under a French
     * locale, the en value is returned.
     */
    fun parseLocalizedName(jsonString: String): String? {
        val localeCode = Locale.getDefault().language.lowercase()
        return try {
            val names: Map<String, String> = GsonProvider.getGson().fromJson(jsonString, mapType) ?: return null
            names[localeCode] ?: names["en"]
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Selection and hover are cleared first so the step applies to background and image together.
     * true takes nextZoomOutScale and false takes nextZoomInScale, both from the layer's current
     * scale.
     */
    private fun scaleBackground(decrement: Boolean) {
        val image = render.currentPainter ?: return
        val layerPainter = this.painter ?: return
        if (layerPainter.iconsVisible) {
            layerPainter.iconsVisible = false
        }
        if (layerPainter.overlayVisible) {
            layerPainter.overlayVisible = false
        }
        // The factor comes from the layer's scaleState. It is then applied with the same corner
        // anchoring that the scroll path uses, around the render centre.
        val scaleDelta = if (decrement) {
            ZoomController.previousScale(layerPainter.scaleState.value)
        } else {
            ZoomController.nextScale(layerPainter.scaleState.value)
        }

        // 计算约束框
        srcPoints[0] = 0f
        srcPoints[1] = 0f
        srcPoints[2] = image.width
        srcPoints[3] = image.height
        // The image corners go to screen space through render's matrix, then back through the
        // inverted layer transform into layer-local space.
        render.getZoomState().mapPoints(srcPoints, 2)

        matrix.reset()
        layerPainter.transform.invert(matrix)
        matrix.mapPoints(srcPoints, 2)

        val centerX = render.renderSize.width / 2f
        val centerY = render.renderSize.height / 2f

        layerPainter.transform.scaleAround(scaleDelta, scaleDelta, centerX, centerY)

        layerPainter.transform.mapPoints(dstPoints, srcPoints, 2)
        tmpPoints[0] = 0f
        tmpPoints[1] = 0f
        tmpPoints[2] = image.width
        tmpPoints[3] = image.height
        // Fitting the two corner pairs moves render's matrix so that image (0,0) and (w,h) land
        // where the scaled layer now carries them.
        render.getZoomState().setPolyToPoly(tmpPoints, dstPoints, 2)

        this.painter?.transformBox?.refresh()
        invalidate()
    }

    /**
     * Three cases apply. A selected layer zooms render by step. A layer without an image zooms
     * render through zoomBy(step). Otherwise step is ignored and the layer moves one nextScale
     * step, with the image anchored to it.
     */
    override fun zoomIn(step: Int) {
        val layerPainter = this.painter ?: return
        val image = render.currentPainter ?: return
        when {
            layerPainter.iconsVisible -> {
                this.render.zoomIn(step)
            }

            layerPainter.image == null -> {
                render.zoomBy(step)
            }

            else -> {

                val viewport = render.renderSize

                val currentScale = layerPainter.scaleState.value
                val scaleDelta = ZoomController.nextScale(currentScale)
                if (layerPainter.image != null) {

                    // 计算约束框
                    srcPoints[0] = 0f
                    srcPoints[1] = 0f
                    srcPoints[2] = image.width
                    srcPoints[3] = image.height
                    // Same anchoring as scaleBackground: corners to screen, then into layer-local
                    // space, before the layer is scaled.
                    render.getZoomState().mapPoints(srcPoints, 2)

                    matrix.reset()
                    layerPainter.transform.invert(matrix)
                    matrix.mapPoints(srcPoints, 2)

                    val centerX = viewport.width / 2f
                    val centerY = viewport.height / 2f

                    layerPainter.transform.scaleAround(scaleDelta, scaleDelta, centerX, centerY)


                    layerPainter.transform.mapPoints(dstPoints, srcPoints, 2)
                    tmpPoints[0] = 0f
                    tmpPoints[1] = 0f
                    tmpPoints[2] = image.width
                    tmpPoints[3] = image.height
                    // render's matrix is refitted so the image keeps its place on the scaled
                    // background.
                    render.getZoomState().setPolyToPoly(tmpPoints, dstPoints, 2)
                } else {
                    this.render.zoomIn(10)
                }
            }
        }
        layerPainter.transformBox?.refresh()
        invalidate()
    }

    /**
     * Mirror of zoomIn: render.zoomOut(step) when selected, zoomBy(-step) without an image,
     * otherwise one previousScale step of the layer, with the image anchored.
     */
    override fun zoomOut(step: Int) {
        val layerPainter = this.painter ?: return
        val image = render.currentPainter ?: return
        when {
            layerPainter.iconsVisible -> {
                this.render.zoomOut(step)
            }

            layerPainter.image == null -> {
                render.zoomBy(-step)
            }

            else -> {


                val viewport = render.renderSize

                val currentScale = layerPainter.scaleState.value
                val scaleDelta = ZoomController.previousScale(currentScale)
                if (layerPainter.image != null) {

                    // 计算约束框
                    srcPoints[0] = 0f
                    srcPoints[1] = 0f
                    srcPoints[2] = image.width
                    srcPoints[3] = image.height
                    // Corners are mapped to layer-local space before scaling, exactly as in
                    // zoomIn.
                    render.getZoomState().mapPoints(srcPoints, 2)

                    matrix.reset()
                    layerPainter.transform.invert(matrix)
                    matrix.mapPoints(srcPoints, 2)

                    val centerX = viewport.width / 2f
                    val centerY = viewport.height / 2f

                    layerPainter.transform.scaleAround(scaleDelta, scaleDelta, centerX, centerY)


                    layerPainter.transform.mapPoints(dstPoints, srcPoints, 2)
                    tmpPoints[0] = 0f
                    tmpPoints[1] = 0f
                    tmpPoints[2] = image.width
                    tmpPoints[3] = image.height
                    // The image is refitted onto the scaled layer's anchored corners.
                    render.getZoomState().setPolyToPoly(tmpPoints, dstPoints, 2)
                } else {
                    this.render.zoomOut(10)
                }
            }
        }
        layerPainter.transformBox?.refresh()
        invalidate()
    }

    /**
     * Twenty fully opaque ARGB colors in a fixed order, exposed as a read-only list.
     */
    val palette: List<Color> = listOf(
        Color(0xFF000000),
        Color(0xFFFFFFFF),
        Color(0xFFFDE5F2),
        Color(0xFFFFCBE2),
        Color(0xFFFFA7A5),
        Color(0xFF96CFA2),
        Color(0xFFC0FFA2),
        Color(0xFFFD0000),
        Color(0xFFFD787E),
        Color(0xFFEFAE92),
        Color(0xFFFFE3DF),
        Color(0xFF6BA4F1),
        Color(0xFF0219FE),
        Color(0xFFFFDC6E),
        Color(0xFFFFEE06),
        Color(0xFFFF479A),
        Color(0xFFEF0261),
        Color(0xFF9DAEE4),
        Color(0xFFC097E6),
        Color(0xFFABD5FD)
    )

}
