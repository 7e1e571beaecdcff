/*
 * Records pointer strokes over an image as pooled DrawablePath objects, draws them as a colored
 * mask, and checks whether the latest erase strokes have wiped out everything drawn before them.
 * awaitDrawGesture drives input: a primary press starts a path through startPath and createPath,
 * each move feeds addPoint, and a release or a scroll ends the stroke through finishPath. addPoint
 * stores points in the space that drawPaths later maps back through matrix, so stroke widths are
 * divided by the current scale when a path is created. Paths that this class drops are handed back
 * to pathPool and may be reused, so callers must not keep them. isCoveringEraseAll reuses
 * drawPaths to rasterise the strokes into a cached A8 bitmap.
 */
package controller.deleteobject.erase

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asComposeCanvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.isPrimary
import androidx.compose.ui.input.pointer.isPrimaryPressed
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.ExperimentalComposeUiApi
import app.selrabex.allPointersUp
import com.ralbenex.photoretouch.resources.drawLinePathColored
import com.ralbenex.photoretouch.resources.drawLinePathWithBlend
import utils.matrix.FloatRect
import utils.matrix.Matrix2
import utils.matrix.Point2
import utils.matrix.lazyInvertMatrix
import utils.matrix.toIRect
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.ImageInfo
import utils.log.Logger
import utils.parcel.Parcel
import utils.pool.ObjectPool
import utils.popup.getScaleDelta
import kotlin.math.roundToInt

/**
 * 负责维护画笔笔画、构建蒙版与命中测试逻辑的控制器。
 */
class MaskPathController(
    private val matrix: Matrix2,
    private val onDispatchScaleDelta: (Offset, Int) -> Unit,
    private val onClipBounds: () -> Rect,
) {
    private var drawStyle: DrawStyle = Fill
    private var blendMode: BlendMode = DrawScope.DefaultBlendMode
    /**
     * Paths that are dropped are reset through resetPath before the pool hands them out again.
     */
    private val pathPool = ObjectPool(10, this::newLinePath, this::resetPath)
    val paths = mutableListOf<DrawablePath>()
    /**
     * Built lazily from matrix and used only by addPoint, to turn screen offsets into the
     * coordinates that drawPaths maps back through matrix.
     */
    private val matrixLazy = matrix.lazyInvertMatrix()

    private var color = Color.Red
    /**
     * Chooses the drawing branch in drawPaths; for example, Color.Red has alpha 1, so it starts
     * out true.
     */
    private var opaque = color.alpha == 1f
    private val defaultStrokeWidth = 4f
    /**
     * Only used to outline a Fill path while it is being drawn; createPath rescales it so that it
     * keeps its on-screen width.
     */
    private var eraseStroke: Stroke = Stroke(width = defaultStrokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round)
    /**
     * Reading this before the first startPath throws UninitializedPropertyAccessException.
     */
    private lateinit var currentPath: DrawablePath
    private var forceErase = false
    private var isDrawing = false

    /**
     * Reused by addPoint on every point so that mapping does not allocate a new object.
     */
    private val tempOffset = Point2()
    /**
     * A density of 1 makes one draw unit equal one bitmap pixel in isCoveringEraseAll.
     */
    private val density = Density(density = 1f, fontScale = 1f)
    private val drawScopeLazy = lazy { CanvasDrawScope() }
    private var onPointChangedListener: ((Offset) -> Unit)? = null
    private var onChangedListener: (() -> Unit)? = null
    private var maskBitmap: Bitmap? = null

    private fun getMatrix(): Matrix2 = matrixLazy.value
    private fun getClipBounds(): Rect = onClipBounds()

    fun setDrawStyle(style: DrawStyle): MaskPathController {
        drawStyle = style
        return this
    }

    fun setStrokeWidth(width: Float): MaskPathController {
        // Replaces any style set through setDrawStyle, so the last of the two calls wins.
        drawStyle = Stroke(width = width, cap = StrokeCap.Round, join = StrokeJoin.Round)
        return this
    }

    fun setBlendMode(blendMode: BlendMode): MaskPathController {
        this.blendMode = blendMode
        return this
    }

    fun setColor(color: Color): MaskPathController {
        this.color = color
        opaque = color.alpha == 1f
        return this
    }

    fun createPath(): DrawablePath {
        val path = pathPool.acquire()
        var style = drawStyle
        // Stroke widths are stored in path space, so they are divided by the scale. For example,
        // width 20 at scaleX 2 becomes 10, which matrix scales back to 20 on screen.
        val scale = 1 / matrix.getScaleX()
        if (style is Stroke) {
            style = Stroke(style.width * scale, style.miter, style.cap, style.join, style.pathEffect)
        } else {
            // A Fill path keeps its style, but the preview outline is rescaled the same way: 4 at
            // scaleX 2 becomes 2.
            eraseStroke = Stroke(width = defaultStrokeWidth * scale, cap = StrokeCap.Round, join = StrokeJoin.Round)
        }
        path.setStyle(style).setBlendMode(blendMode)
        return path
    }

    private fun recyclePath(path: DrawablePath) {
        pathPool.release(path)
    }

    fun drawPaths(drawScope: DrawScope, pathColor: Color = color, isOpaque: Boolean = opaque) {
        val canvas = drawScope.drawContext.canvas
        val nativeCanvas = canvas.nativeCanvas
        nativeCanvas.save()
        // The clip is set before concat, so it applies in screen coordinates and not in path
        // coordinates.
        canvas.clipRect(getClipBounds())
        nativeCanvas.concat(this.matrix.toMatrix33())
        if (isOpaque) {
            paths.forEach { path ->
                drawScope.drawLinePathColored(path, pathColor)
            }
        } else {
            // In the translucent branch, strokes go into their own layer and ordinary strokes use
            // Src, so overlapping strokes replace each other instead of stacking alpha. The
            // restore then blends the layer onto the canvas once.
            nativeCanvas.saveLayer(null, null)
            paths.forEach { path ->
                if (path.blendMode == DrawScope.DefaultBlendMode) {
                    drawScope.drawLinePathWithBlend(path, pathColor, BlendMode.Src)
                } else {
                    drawScope.drawLinePathColored(path, Color.White)
                }
            }
            nativeCanvas.restore()
        }

        // A filled path has no visible outline while it grows, so its style is swapped to
        // eraseStroke for one red draw and then set back to Fill.
        if (isDrawing && currentPath.style == Fill) {
            currentPath.setStyle(eraseStroke)
            drawScope.drawLinePathWithBlend(currentPath, Color.Red, DrawScope.DefaultBlendMode)
            currentPath.setStyle(Fill)
        }

        // Undoes both the clip and the concat from the first save.
        nativeCanvas.restore()
    }

    fun DrawScope.drawPaths() = drawPaths(this)

    private fun addPoint(path: DrawablePath, offset: Offset) {
        // Only the first point of a path is checked. Later points are always added, as long as the
        // start was accepted.
        if (path.isEmpty()) {
            // startPath calls this before adding the path to paths, so the list is still empty for
            // the very first stroke. An erase stroke on nothing drops its first point.
            if (isPathEmpty() && blendMode == BlendMode.DstOut) {
                return
            }

            val imageRect = getClipBounds()
            if (imageRect.isEmpty) {
                onPointChangedListener?.invoke(offset)
                return
            }

            // The margin is in screen units, like offset and imageRect. For example, a 20-wide
            // stroke allows a start up to 10 outside the rect, so x = 92 is accepted against left
            // = 100 but x = 89 is not.
            val safeDistance: Float = if (drawStyle is Stroke) (drawStyle as Stroke).width / 2 else 4f
            val draw = isPointNearRect(imageRect, offset, safeDistance)
            if (!draw) {
                onPointChangedListener?.invoke(offset)
                return
            }
            // Fires once per accepted stroke, before its first point is stored.
            onChangedListener?.invoke()
        }
        getMatrix().mapXY(offset.x, offset.y, tempOffset)
        path.addPoint(Offset(tempOffset.x, tempOffset.y))
        // The listener receives the raw screen offset, not the mapped point.
        onPointChangedListener?.invoke(offset)
    }

    /**
     * 处理一次绘制手势，返回新增的笔画数量。
     */
    @OptIn(ExperimentalComposeUiApi::class)
    suspend fun AwaitPointerEventScope.awaitDrawGesture(): Int {
        val awaitPointerEventScope = this
        if (awaitPointerEventScope.allPointersUp()) {
            // Returns -1 when the gesture has already ended, so callers can tell this case apart
            // from a gesture that added no strokes.
            return -1
        }
        isDrawing = false

        // Becomes true only after a move. finishPath drops a stroke without one unless forceErase
        // is set.
        var isPathChange = false
        val pathSize = paths.size
        // Set after a scroll: the stroke in progress has already been finished, and the next move
        // starts a new path at the new scale.
        var tryRefresh = false

        if (awaitPointerEventScope.currentEvent.button.isPrimary) {
            startPath(awaitPointerEventScope.currentEvent.changes.first().position)
            isDrawing = true
        }

        while (true) {
            val pointerEvent = awaitPointerEvent(PointerEventPass.Main)
            val eventType = pointerEvent.type
            if (isDrawing) {
                if ((eventType == PointerEventType.Release && pointerEvent.button.isPrimary) ||
                    !pointerEvent.buttons.isPrimaryPressed
                ) {
                    isDrawing = false
                    // The release position is added as the stroke's last point, unless a scroll
                    // already closed the stroke.
                    if (eventType == PointerEventType.Release && !tryRefresh) {
                        addPoint(currentPath, pointerEvent.changes.first().position)
                    }
                    if (!tryRefresh) finishPath(isPathChange)
                    isDrawing = false
                    break
                }
                if (eventType == PointerEventType.Move) {
                    if (tryRefresh) {
                        tryRefresh = false
                        // Starting a new path makes createPath pick up the scale that changed
                        // during the zoom, so the width stays consistent on screen.
                        startPath(pointerEvent.changes.first().position)
                        isPathChange = false
                    } else {
                        isPathChange = true
                    }
                    addPoint(currentPath, pointerEvent.changes.first().position)
                } else if (eventType == PointerEventType.Scroll) {
                    if (!tryRefresh) {
                        // Finishes the stroke only once per run of scroll events; later scrolls
                        // only dispatch zoom deltas.
                        finishPath(isPathChange)
                    }
                    tryRefresh = true

                    val changed = pointerEvent.changes.first()
                    val delta = changed.getScaleDelta()
                    onDispatchScaleDelta(changed.position, delta)
                }
            } else if (eventType == PointerEventType.Press && pointerEvent.button.isPrimary) {
                val startPath = pointerEvent.changes.first().position
                startPath(startPath)
                isDrawing = true
            }

            // Keeps looping while the stroke is active and any pointer is still down; otherwise
            // the stroke is closed and the gesture ends.
            if (isDrawing && awaitPointerEventScope.currentEvent.changes.any { it.pressed }) {
                continue
            }
            if (isDrawing) finishPath(isPathChange)
            isDrawing = false
            break
        }

        // This can be more than 1 when scrolls split the gesture into several strokes, and 0 when
        // every stroke was dropped.
        return paths.size - pathSize
    }

    private fun startPath(offset: Offset) {
        currentPath = createPath()
        addPoint(currentPath, offset)
        // Added even if addPoint rejected the start; finishPath later removes paths that stayed
        // empty.
        paths.add(currentPath)
    }

    private fun finishPath(isPathValid: Boolean) {
        // Empty paths are always dropped. Paths without any move are dropped unless forceErase
        // keeps single taps.
        if (currentPath.isEmpty() || (!forceErase && !isPathValid)) {
            paths.remove(currentPath)
            recyclePath(currentPath)
        }
    }

    fun setForceErase(force: Boolean) {
        forceErase = force
    }

    fun getPathCount(): Int = paths.size

    fun setOnPointChangedListener(listener: ((Offset) -> Unit)?) {
        onPointChangedListener = listener
    }

    fun setOnChangedListener(listener: () -> Unit) {
        onChangedListener = listener
    }

    fun isPathEmpty() = paths.isEmpty()

    /**
     * Returns true when the strokes leave no drawn pixels visible inside imageRect. An empty list
     * counts as fully erased, and so does a list whose only stroke is an eraser.
     */
    fun isCoveringEraseAll(imageRect: FloatRect): Boolean {
        if (isPathEmpty()) {
            return true
        }
        val last = paths.last()
        // Only an erase stroke as the most recent path can have cleared the drawing.
        if (last.blendMode != BlendMode.DstOut) {
            return false
        }
        if (paths.size == 1) {
            return true
        }
        // Separate bounds for drawn and erased strokes allow a cheap rejection before any pixels
        // are drawn.
        val drawRect = FloatRect()
        val eraseRect = FloatRect()
        val bounds = FloatRect()
        paths.forEach { path ->
            path.updateBounds(bounds)
            if (path.blendMode != BlendMode.DstOut) {
                if (drawRect.isEmpty) {
                    drawRect.set(bounds)
                } else {
                    drawRect.union(bounds)
                }
            } else {
                if (eraseRect.isEmpty) {
                    eraseRect.set(bounds)
                } else {
                    eraseRect.union(bounds)
                }
            }
        }
        eraseRect.intersect(imageRect)
        drawRect.intersect(imageRect)
        // For example, draw bounds (10,10,50,50) against erase bounds (0,0,40,60) fail here,
        // because the right edge 50 lies outside 40.
        if (!eraseRect.contains(drawRect)) {
            Logger.debug("checkLastPathEraseAllPath fast path", "drawRect:$drawRect,eraseRect:$eraseRect")
            return false
        }
        bounds.set(drawRect)
        bounds.union(eraseRect)
        bounds.round()
        bounds.intersect(imageRect)
        Logger.debug("checkLastPathEraseAllPath", "bounds:$bounds imageRect:$imageRect")

        val w = imageRect.getWidth().roundToInt()
        val h = imageRect.getHeight().roundToInt()

        // Reuse the cached mask bitmap when its size still matches
        var bitmap = maskBitmap?.takeIf { b -> b.width == w && b.height == h }?.apply { erase(0) } ?: Bitmap().apply {
            allocPixels(ImageInfo.makeA8(w, h))
            maskBitmap = this
        }
        val canvas = Canvas(bitmap)
        drawScopeLazy.value.draw(
            density = density,
            layoutDirection = LayoutDirection.Ltr,
            canvas = canvas.asComposeCanvas(),
            size = Size(bitmap.width.toFloat(), bitmap.height.toFloat())
        ) {
            clipRect(
                left = bounds.left,
                top = bounds.top,
                right = bounds.right,
                bottom = bounds.bottom
            ) {
                // Remaining strokes become white coverage. SrcOut then fills only the uncovered
                // pixels and clears the covered ones, so every pixel is opaque only when nothing
                // drawn is left.
                drawPaths(this, Color.White, true)
                drawRect(Color.White, blendMode = BlendMode.SrcOut)
            }
        }
        canvas.close()
        // If bounds covers less than the whole bitmap, only that area is tested. Failing to cut
        // the subset counts as not erased.
        if (bounds.getWidth().roundToInt() != bitmap.width || bounds.getHeight().roundToInt() != bitmap.height) {
            val subset = Bitmap()
            if (!bitmap.extractSubset(subset, bounds.toIRect())) {
                Logger.debug("checkLastPathEraseAllPath", "extractSubset fail")
                return false
            }
            bitmap = subset
        }
        Logger.debug("checkLastPathEraseAllPath", "bounds:$bounds", bitmap)
        // Skia's computeIsOpaque reports whether every pixel in the region has full alpha.
        return bitmap.computeIsOpaque()
    }

    fun clearPaths() {
        // Every path is returned to the pool, including paths added from outside through addPath
        // or addPaths.
        paths.forEach { recyclePath(it) }
        paths.clear()
    }

    fun undoLastPath() {
        // removeLast throws NoSuchElementException on an empty list.
        recyclePath(paths.removeLast())
    }

    fun removePathWhere(predicate: (DrawablePath) -> Boolean): Boolean {
        // Removes only the first stroke that matches, even if later strokes match too.
        val last = paths.firstOrNull(predicate)
        if (last != null) {
            paths.remove(last)
            recyclePath(last)
        }
        return last != null
    }

    fun addPath(path: DrawablePath) {
        paths.add(path)
    }

    fun addPaths(paths: List<DrawablePath>) {
        this.paths.addAll(paths)
    }

    /**
     * Deep copies go into pooled instances, so the snapshot stays intact when the originals are
     * recycled or reset.
     */
    fun copyPaths(): List<DrawablePath> {
        return paths.map {
            pathPool.acquire().also { path ->
                it.copyTo(path)
            }
        }
    }

    fun fromParcel(parcel: Parcel) = readPath(parcel)

    fun readPath(parcel: Parcel): DrawablePath {
        // The path comes from the pool, so it is reset before readFrom fills it from the parcel.
        val path = pathPool.acquire()
        path.readFrom(parcel)
        return path
    }

    fun getCurrentPath(): DrawablePath = currentPath

    fun obtainDrawablePath() = createPath()

    private fun newLinePath(): DrawablePath = DrawablePath()

    private fun resetPath(path: DrawablePath): Boolean {
        path.reset()
        return true
    }

    companion object {
        /**
         * All edges are inclusive, so a point exactly safeDistance outside the rect still counts
         * as near it.
         */
        private fun isPointNearRect(rect: Rect, offset: Offset, safeDistance: Float): Boolean {
            return (rect.left - safeDistance <= offset.x &&
                offset.x <= rect.right + safeDistance &&
                rect.top - safeDistance <= offset.y &&
                offset.y <= rect.bottom + safeDistance)
        }
    }
}
