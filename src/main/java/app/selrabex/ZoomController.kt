/*
 * Lets a Compose canvas show one image that the user can zoom and pan, and records each edited
 * image into an undo stack. A single matrix, zoomState, maps the current painter onto the render
 * area. A change listener copies the matrix scale into scaleState, and visibleRect is derived from
 * the matrix and currentPainter. The host must call setSize and setInvalidator so that fitting and
 * redraws can happen. Loading fits the image to the render size, and edits go through applyPainter
 * or setImage. Pointer handling in detectMoveToZoom turns scroll into zoomAt and button drags into
 * panBy.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package app.selrabex

import androidx.annotation.IntRange
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.isPrimary
import androidx.compose.ui.input.pointer.isSecondary
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import com.ralbenex.photoretouch.resources.applyContentScale
import com.ralbenex.photoretouch.resources.drawCompatPainterWithMatrix
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import org.jetbrains.skia.Image
import app.imagesource.ImageSource
import stack.scaffold.ImageCacheTransition
import stack.scaffold.ImageStore
import stack.scaffold.ScaffoldTransition
import stack.scaffold.operation.Operation
import ui.painter.ImagePainter
import ui.painter.Painter2
import utils.RangeClamp
import utils.log.Logger
import utils.matrix.Matrix2
import utils.matrix.coerceIn
import utils.matrix.lazyImageRectObserver
import utils.matrix.lazyInvertMatrix
import utils.popup.getScaleDelta

class ZoomController : SelraBexDelegate {

    /**
     * Undo stack; every call on it is null-safe, so without setScaffold edits still display but
     * are not recorded.
     */
    private var scaffold: ImageStore? = null
    var scope: CoroutineScope = GlobalScope

    /**
     * The first decoded preview, kept apart from later edits; detail mode draws it for comparison
     * and restorePendingPainter returns to it.
     */
    private var pendingPainter: Painter2? = null

    var imageKey: String? = null
        private set

    /**
     * The setter clears imageKey, so callers that need a key must assign it after assigning the
     * painter, as setImage does.
     */
    var currentPainter: Painter2? = null
        private set(value) {
            field = value
            imageKey = null
        }


    private val zoomState: Matrix2 = Matrix2()

    private val drawPaint = Paint().apply { isAntiAlias = true }

    /**
     * Mirror of zoomState's scale, written only by the change listener registered in init, so zoom
     * arithmetic reads it instead of querying the matrix.
     */
    private val scaleState: MutableFloatState = mutableFloatStateOf(1f)

    private val zoomStateLazy by zoomState.lazyInvertMatrix()

    // 传给 applyContentScale 的缩放模式
    private var contentScaleMode: Int = 2

    fun setScaffold(stack: ImageStore) {
        scaffold = stack
    }

    fun getZoomState(): Matrix2 {
        return zoomState
    }

    fun getDrawPaint(): Paint {
        return drawPaint
    }

    fun getScaleState(): MutableFloatState {
        return scaleState
    }

    fun getLazyZoomState(): Matrix2 {
        return zoomStateLazy
    }

    @get:JvmName("getRenderSize")
    var renderSize: IntSize = IntSize.Zero
        private set

    /**
     * Recomputed from zoomState and the current painter; the zoom and pan bounds below are
     * expressed in terms of it.
     */
    private val visibleRectState = zoomState.lazyImageRectObserver { currentPainter }

    val visibleRect: Rect
        get() = visibleRectState.value

    init {
        // 矩阵变化时同步缩放值
        zoomState.addChangeListener { scaleState.value = it.scale }
    }


    var isDetailMode: Boolean = false
        private set

    /**
     * Created on first use and only needed when the comparison image differs in size from the
     * current one, so it is fitted separately and leaves zoomState untouched.
     */
    private val detailState: Lazy<Matrix2> = lazy {
        Matrix2()
    }

    /**
     * Returns false when decoding fails, and in that case nothing changes; on success the preview
     * becomes both the pending and current painter and is refitted on the Main dispatcher.
     */
    suspend fun loadImage(
        imageSource: ImageSource,
    ): Boolean {
        return imageSource.decodePreview().onSuccess {
            val painter = ImagePainter.fromBitmap(it)
            // 只设置, 不刷新
            setPendingPainter(painter)
            // 加载之后刷新
            updatePainter(painter)
            withContext(Dispatchers.Main){
                contentScale()
            }
        }.isSuccess
    }

    /**
     * The key is assigned after updatePainter because the currentPainter setter would otherwise
     * clear it.
     */
    fun setImage(image: Image?, key: String?){
        val painter = image?.let { ImagePainter.fromImage(it) }
        updatePainter(painter)
        this.imageKey = key
    }

    /**
     * Saves the image being replaced under its key before the new painter takes over, so the
     * transition pushed to the scaffold can refer back to it.
     */
    suspend fun applyPainter(painter: Painter2, operation: Operation<*>) {
        val key = scaffold?.storeImage(currentPainter?.let { ImagePainter.asImage(it) }, imageKey)
        imageKey = key
        val transition = ImageCacheTransition(key)
        // Passes a null key because the new painter has no stored key yet.
        setImage(painter, null, transition,operation)
    }

    suspend fun setImage(
        painter: Painter2,
        key: String?,
        transition: ScaffoldTransition,
        operation: Operation<*>,
    ) {
        // Null when there was no previous painter, so a first image set this way is not refitted.
        val changeSize = currentPainter?.sameSizeAs(painter)?.not()

        currentPainter = painter
        imageKey = key

        // The lambda recycles each entry the scaffold hands it when pruning and returns true for
        // it.
        scaffold?.pushAndPrune(transition.also { it.operation = operation }) {
            it.recycle()
            true
        }

        // Refitting and the redraw request run on Main because this function may be called from a
        // background coroutine.
        withContext(Dispatchers.Main){
            if (changeSize == true) contentScale()
            // 还原放大状态后, 需要刷新
            invalidate()
        }
    }

    private fun setPendingPainter(painter: Painter2) {
        pendingPainter = painter
    }

    private fun updatePainter(painter: Painter2?) {
        // True only when both painters exist and their sizes differ; swapping in a same-size edit
        // keeps the user's current zoom and pan.
        val changeSize = painter != null && currentPainter?.sameSizeAs(painter) == false
        Logger.debug("setImage: ${changeSize}", currentPainter, painter)
        currentPainter = painter
        if (changeSize) contentScale()
        // 还原放大状态后, 需要刷新
        invalidate()
    }

    /**
     * In detail mode the pending preview is drawn instead of the edit; if there is no preview
     * nothing is drawn at all.
     */
    override fun draw2(scope: DrawScope): Unit = with(scope) {
        if (isDetailMode) {
            val compare = pendingPainter ?: return
            val original = currentPainter
            // 大小不同, 使用另外一个矩阵
            if (original?.sameSizeAs(compare) == false) {
                // Refitted on every frame so that the comparison image fills the current canvas
                // even when the canvas size has changed.
                detailState.value.applyContentScale(
                    Size(compare.width, compare.height),
                    size,
                    contentScaleMode,
                )
                drawCompatPainterWithMatrix(compare, detailState.value, drawPaint)
            } else {
                drawCompatPainterWithMatrix(compare, zoomState, drawPaint)
            }
        } else {
            drawNoCompare()
        }
    }

    fun DrawScope.drawNoCompare() {
        // 绘制当前图片
        val currentPainter = currentPainter ?: return
        drawCompatPainterWithMatrix(currentPainter, zoomState, drawPaint)
    }

    /**
     * Repeated sizes are ignored; a new size refits the image and redraws only if contentScale
     * reports that the matrix changed.
     */
    override fun setSize(size: IntSize) {
        if (size == renderSize) return
        renderSize = size
        if (contentScale(contentScaleMode)) invalidate()
    }

    override fun getSize(): IntSize {
        return renderSize
    }

    private var onChanged: (() -> Unit)? = null

    override fun invalidate() {
        onChanged?.invoke()
    }

    override fun setInvalidator(callback: () -> Unit) {
        onChanged = callback
    }

    override suspend fun AwaitPointerEventScope.awaitTouch() {
        // 滚轮缩放, 按键拖动
        detectMoveToZoom()
    }

    /**
     * Keeps handling events until one arrives that is neither a scroll nor part of a held-button
     * drag, so one gesture runs to its end here. The optional callback receives whether a drag
     * button is held after each press or release.
     */
    suspend fun AwaitPointerEventScope.detectMoveToZoom(
        observationMoveScaleState: ((Boolean) -> Unit)? = null
    ) {
        var canConsume = true

        // 空格
        var isSpacePressed = false
        // 鼠标右键
        var isMouseRightPressed = false
        var isMouseLeftPressed = false

        while (canConsume || isSpacePressed || isMouseRightPressed || isMouseLeftPressed) {
            // 初始执行至少一次
            canConsume = false

            val event: PointerEvent = awaitPointerEvent()
            val change: PointerInputChange = event.changes.first()

            val mousePosition = change.position

            when (event.type) {
                PointerEventType.Scroll -> {
                    val delta = change.getScaleDelta()
                    zoomAt(mousePosition, delta)
                    canConsume = true
                }

                PointerEventType.Press -> {
                    // Both flags are taken from this press alone, so pressing one button clears
                    // the flag of the other.
                    isMouseRightPressed = event.button?.isSecondary == true
                    isMouseLeftPressed = event.button?.isPrimary == true

                    val isMouseMatch = isMouseRightPressed || isMouseLeftPressed

                    observationMoveScaleState?.invoke(isMouseMatch)
                }

                PointerEventType.Release -> {
                    if (event.button?.isSecondary == true) {
                        isMouseRightPressed = false
                    } else if (event.button?.isPrimary == true) {
                        isMouseLeftPressed = false
                    }

                    val isMouseMatch = isMouseRightPressed || isMouseLeftPressed

                    observationMoveScaleState?.invoke(isMouseMatch)
                }

                PointerEventType.Exit -> {

                }

                PointerEventType.Move -> {
                    if (isSpacePressed || isMouseRightPressed || isMouseLeftPressed) {
                        // Dragging pans by the pointer's movement since the last event, and panBy
                        // clamps that movement.
                        val pan = change.positionChange()
                        panBy(pan)
                    }
                }
            }

            // Events that were used for zoom or drag are consumed so that other handlers do not
            // act on them as well.
            if (canConsume || isSpacePressed || isMouseRightPressed || isMouseLeftPressed) {
                change.consume()
            }
        }
    }

    /**
     * Returns false when there is no painter; otherwise it returns whatever applyContentScale
     * reports, which setSize uses to decide whether to redraw.
     */
    internal fun contentScale(state: Int = contentScaleMode): Boolean {
        val painter = currentPainter ?: return false
        val srcSize = Size(painter.width, painter.height)
        val dstSize = this.renderSize.toSize()
        return zoomState.applyContentScale(srcSize, dstSize, state)
    }

    fun clearPainter() {
        currentPainter = null
        pendingPainter = null
        invalidate()
    }

    fun setDetailMode(compare: Boolean) {
        if (isDetailMode == compare) return
        isDetailMode = compare
        invalidate()
    }

    /**
     * Keeps the preview across clearPainter, which wipes both painters. Because currentPainter is
     * null when updatePainter runs, updatePainter does not refit, so the matrix is fitted
     * explicitly afterwards.
     */
    fun restorePendingPainter() {
        val org = pendingPainter
        clearPainter()
        setDetailMode(false)
        org?.let {
            setPendingPainter(it)
            updatePainter(it)
            zoomState.applyContentScale(
                Size(it.width, it.height),
                renderSize.toSize(),
                contentScaleMode
            )
        }
    }

    /**
     * The center of visibleRect may move only within the middle half of the render area, widened
     * by half the visible size. For example, with width 800 and a visible width of 400, the
     * allowed x range is 200 - 200 = 0 to 600 + 200 = 800.
     */
    fun panBy(offset: Offset) {

        // 计算可移动的边界
        val rawLeft = renderSize.width / 4f - visibleRect.width / 2f
        val rawRight = renderSize.width * 3 / 4f + visibleRect.width / 2f
        val rawTop = renderSize.height / 4f - visibleRect.height / 2f
        val rawBottom = renderSize.height * 3 / 4f + visibleRect.height / 2f

        // 左右边界
        val left = rawLeft
        val right = rawRight

        // 上下边界
        val top = rawTop
        val bottom = rawBottom

        // RangeClamp reduces the requested step against the center and bounds, and a step clamped
        // to zero on both axes skips the translate and the redraw.
        val offsetX = RangeClamp.clampOffset(offset.x, visibleRect.center.x, left, right)
        val offsetY = RangeClamp.clampOffset(offset.y, visibleRect.center.y, top, bottom)

        if (offsetX != 0f || offsetY != 0f) {
            zoomState.translateBy(offsetX, offsetY)
            invalidate()
        }
    }

    private fun zoomToScale(zoomPosition: Offset, scale: Float) {

        // A zoom anchor outside the image is pulled onto visibleRect; an unspecified result means
        // nothing is done.
        val position = zoomPosition.coerceIn(visibleRect)

        if (position.isSpecified) {

            // 限制缩放范围
            val zoom = RangeClamp.clampScale(scale, scaleState.value, 0.05f, 4f)

            // 缩放比例为1时无需处理
            if (zoom != 1f) {
                zoomState.scaleAt(zoom, zoom, position.x, position.y)

                // 计算可移动的边界
                val rawLeft = renderSize.width / 4f - visibleRect.width / 2f
                val rawRight = renderSize.width * 3 / 4f + visibleRect.width / 2f
                val rawTop = renderSize.height / 4f - visibleRect.height / 2f
                val rawBottom = renderSize.height * 3 / 4f + visibleRect.height / 2f

                // 左右边界
                val left = rawLeft
                val right = rawRight

                // 上下边界
                val top = rawTop
                val bottom = rawBottom

                // 边缘检测并调整位置
                val offX = visibleRect.center.x.safeCoerceIn(left, right) - visibleRect.center.x
                val offY = visibleRect.center.y.safeCoerceIn(top, bottom) - visibleRect.center.y

                zoomState.translateBy(offX, offY)

                // 缩放完成才刷新
                invalidate()
            }
        }
    }

    /**
     * Same as zoomToScale but with caller-supplied limits and without moving the image back inside
     * the pan bounds.
     */
    private fun zoomToScaleClamped(
        zoomPosition: Offset,
        scale: Float,
        minScale: Float,
        maxScale: Float,
    ) {

        val position = zoomPosition.coerceIn(visibleRect)

        if (position.isSpecified) {

            // 限制缩放范围
            val zoom = RangeClamp.clampScale(scale, scaleState.value, minScale, maxScale)

            // 缩放比例为1时无需处理
            if (zoom != 1f) {
                zoomState.scaleAt(zoom, zoom, position.x, position.y)
                invalidate()
            }
        }
    }

    fun zoomOut(@IntRange(from = 1) amount: Int) {
        zoomOutAt(visibleRect.center, amount)
    }

    fun zoomIn(@IntRange(from = 1) amount: Int) {
        zoomInAt(visibleRect.center, amount)
    }

    /**
     * Steps are in percentage points of absolute zoom. At scale 2 with amount 10, the factor is
     * (200 - 10) / 200 = 0.95, so the absolute zoom becomes 1.9.
     */
    private fun zoomOutAt(zoomPosition: Offset, @IntRange(from = 1) amount: Int) {
        val scale = scaleState.value
        zoomToScale(
            zoomPosition,
            (scale * 100 - amount) / (scale * 100)
        )
    }

    /**
     * At scale 1 with amount 10 the factor is 110 / 100 = 1.1; at scale 2 the same amount gives
     * 210 / 200 = 1.05, so both produce a 0.1 change in absolute zoom.
     */
    private fun zoomInAt(zoomPosition: Offset, @IntRange(from = 1) amount: Int) {
        val scale = scaleState.value
        zoomToScale(
            zoomPosition,
            (scale * 100 + amount) / (scale * 100)
        )
    }

    fun zoomOutWithinLimits(
        zoomPosition: Offset,
        @IntRange(from = 1) amount: Int,
        minScale: Float,
        maxScale: Float,
    ) {
        val scale = scaleState.value
        zoomToScaleClamped(
            zoomPosition = zoomPosition,
            scale = (scale * 100 - amount) / (scale * 100),
            minScale = minScale,
            maxScale = maxScale,
        )
    }

    fun zoomInWithinLimits(
        zoomPosition: Offset,
        @IntRange(from = 1) amount: Int,
        minScale: Float,
        maxScale: Float,
    ) {
        val scale = scaleState.value
        zoomToScaleClamped(
            zoomPosition = zoomPosition,
            scale = (scale * 100 + amount) / (scale * 100),
            minScale = minScale,
            maxScale = maxScale,
        )
    }

    /**
     * Zoom the image based on the delta, amount can be either negative or positive. The
     * negative value will zoom out and positive value will zoom in. The current
     * zoom is calculated based on *100.
     *
     * @param amount Value to change the existing zoom by
     */
    fun zoomBy(amount: Int) {
        // Zero is ignored, and the sign selects the direction; zooming is anchored at the center
        // of visibleRect.
        if (amount == 0) return
        if (amount > 0) {
            zoomIn(amount)
        } else {
            zoomOut(-amount)
        }
    }

    /**
     * Like zoomBy, but anchored at a screen point; scroll events arrive here with the cursor
     * position.
     */
    fun zoomAt(zoomPosition: Offset, delta: Int) {
        if (delta == 0) return
        if (delta > 0) {
            zoomInAt(zoomPosition, delta)
        } else {
            zoomOutAt(zoomPosition, -delta)
        }
    }

    /**
     * Computes the factor that zoomAt would apply without touching the matrix, using the caller's
     * scale value; it returns 1 when no zoom would happen.
     */
    fun previewZoomScale(zoomPosition: Offset, delta: Int, scaleValue: Float): Float {
        // 计算缩放比例
        val scale = (scaleValue * 100 + delta) / (scaleValue * 100)
        val position = zoomPosition.coerceIn(visibleRect)
        if (!position.isSpecified) return 1f

        val previewZoom = RangeClamp.clampScale(scale, scaleValue, 0.05f, 4f)
        return if (previewZoom == 1f) 1f else previewZoom
    }

    companion object {

        @JvmStatic
        fun previousScale(scaleValueState: Float): Float {
            // 计算缩放比例, 缩小
            val scale = (scaleValueState * 100 - 10f) / (scaleValueState * 100)
            return RangeClamp.clampScale(scale, scaleValueState, 0.05f, 4f)
        }

        @JvmStatic
        fun nextScale(scaleValueState: Float): Float {
            // 计算缩放比例, 放大
            val scale = (scaleValueState * 100 + 10f) / (scaleValueState * 100)
            return RangeClamp.clampScale(scale, scaleValueState, 0.05f, 4f)
        }

        /**
         * Unlike the standard coerceIn, which throws when min exceeds max, this returns the value
         * unchanged in that case.
         */
        private fun Float.safeCoerceIn(min: Float, max: Float): Float {
            return when {
                min > max -> this
                this < min -> min
                this > max -> max
                else -> this
            }
        }
    }

}
