/*
 * Places a width-by-height rectangle on screen through a Matrix2 and caches the screen positions
 * of its four corners. The cache is rebuilt lazily: getCorner, center and updateIfStale compare
 * the matrix version with the stored one and remap the corners when they differ. The draw methods
 * read the cache as is, so refresh must run after the matrix changes. scaleAround and rotateAround
 * edit the matrix about the box center, then translate so a chosen point stays put; containsPoint
 * tests hits through the inverse matrix.
 */
package controller.background

import androidx.annotation.IntRange
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.ImageFilter
import org.jetbrains.skia.Paint
import org.jetbrains.skia.PaintMode
import org.jetbrains.skia.PaintStrokeCap
import utils.matrix.Matrix2
import utils.matrix.Point2
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

class TransformBox(
    val width: Int = 0,
    val height: Int = 0,
    val matrix: Matrix2 = Matrix2(),
) {
    /**
     * Optional overlay drawn by drawHandle; nothing is drawn while it is null.
     */
    var handle: SelectableOverlayItem? = null

    // Starts out of sync so the corners are computed on first use
    private var matrixVersion = matrix.version + 1

    // cache
    private val corners = FloatArray(8)
    /**
     * Created on first use and shared by rotateAround and containsPoint, which overwrite them on
     * each call.
     */
    private val matrixLazy = lazy { Matrix2() }
    private val scratchArrayLazy = lazy { FloatArray(2) }
    private val centerPoint = Point2()

    // shadow
    private var strokeWidth = 1f
    private var shadowSize = 1f
    private var shadowFilter =
        ImageFilter.makeDropShadow(
            0f,
            0f,
            shadowSize,
            shadowSize,
            Color(0x59000000).toArgb(),
        )

    val scaledWidth: Float
        get() = width * computeScale()

    val scaledHeight: Float
        get() = height * computeScale()

    val scale: Float
        get() = computeScale()

    /**
     * Read from matrix entries 0 and 1: e.g. entries 1 and -1 give -atan2(-1, 1), which is 45
     * degrees.
     */
    val rotation: Float
        get() = Math.toDegrees((-atan2(getMatrixValue(1), getMatrixValue(0))).toDouble()).toFloat()

    val center: Point2
        get() {
            // Midpoint of the diagonal from corner 0 to corner 3, the center of the mapped
            // rectangle even when rotated; the returned Point2 is reused.
            getCorner(0, centerPoint)
            val l = centerPoint.x
            val t = centerPoint.y
            getCorner(3, centerPoint)
            val r = centerPoint.x
            val b = centerPoint.y
            val cx = (l + r) / 2f
            val cy = (t + b) / 2f
            centerPoint.x = cx
            centerPoint.y = cy
            return centerPoint
        }

    private val isMatrixStale: Boolean
        get() = matrixVersion != matrix.version

    private val scratchMatrix: Matrix2
        get() = matrixLazy.value

    private val scratchArray: FloatArray
        get() = scratchArrayLazy.value

    fun refresh() {
        updateIfStale()
    }

    fun updateIfStale() {
        if (isMatrixStale) {
            rebuildCorners()
        }
    }

    /**
     * Maps the local corners in place, then records the version so the cache counts as current
     * until the matrix changes again.
     */
    private fun rebuildCorners() {
        resetCorners()
        matrix.mapPoints(corners, 4)
        matrixVersion = matrix.version
    }

    /**
     * Corner n sits at indices 2n and 2n+1: 0 is (0, 0), 1 is (width, 0), 2 is (0, height) and 3
     * is (width, height).
     */
    private fun resetCorners() {
        setCorner(0, 0f, 0f)
        setCorner(1, width.toFloat(), 0f)
        setCorner(2, 0f, height.toFloat())
        setCorner(3, width.toFloat(), height.toFloat())
    }

    /**
     * Length of the vector of matrix entries 0 and 3, e.g. 0.6 and 0.8 give 1.0.
     */
    private fun computeScale(): Float {
        val sx = getMatrixValue(0).pow(2)
        val sy = getMatrixValue(3).pow(2)
        return sqrt(sx + sy)
    }

    fun setStrokeWidth(value: Float) {
        this.strokeWidth = value
    }

    fun setShadowSize(value: Float) {
        // Zero offset and a blur of value in both directions, in translucent black.
        if (value != shadowSize) shadowFilter = ImageFilter.makeDropShadow(0f, 0f, value, value, Color(0x59000000).toArgb())
        this.shadowSize = value
    }

    fun drawWithShadow(
        canvas: Canvas,
        paint: Paint,
    ) {
        paint.imageFilter = shadowFilter
        paint.mode = PaintMode.STROKE
        paint.strokeCap = PaintStrokeCap.SQUARE
        paint.color = -1
        paint.strokeWidth = strokeWidth
        // Edges in order: corner 0 to 1, 1 to 3, 2 to 3 and 2 to 0.
        canvas.drawLine(corners[0], corners[1], corners[2], corners[3], paint)
        canvas.drawLine(corners[2], corners[3], corners[6], corners[7], paint)
        canvas.drawLine(corners[4], corners[5], corners[6], corners[7], paint)
        canvas.drawLine(corners[4], corners[5], corners[0], corners[1], paint)

        paint.color = -1
        paint.imageFilter = null
        // A second pass without the filter lays the sharp white edges over their blurred shadow.
        canvas.drawLine(corners[0], corners[1], corners[2], corners[3], paint)
        canvas.drawLine(corners[2], corners[3], corners[6], corners[7], paint)
        canvas.drawLine(corners[4], corners[5], corners[6], corners[7], paint)
        canvas.drawLine(corners[4], corners[5], corners[0], corners[1], paint)
        paint.imageFilter = null
    }

    fun drawOutline(
        canvas: Canvas,
        paint: Paint,
    ) {
        paint.mode = PaintMode.STROKE
        paint.strokeCap = PaintStrokeCap.SQUARE
        paint.color = Color(0xFF3D73FF).toArgb()
        paint.strokeWidth = strokeWidth

        canvas.drawLine(corners[0], corners[1], corners[2], corners[3], paint)
        canvas.drawLine(corners[2], corners[3], corners[6], corners[7], paint)
        canvas.drawLine(corners[4], corners[5], corners[6], corners[7], paint)
        canvas.drawLine(corners[4], corners[5], corners[0], corners[1], paint)
    }

    fun drawHandle(
        canvas: Canvas,
        paint: Paint,
    ) {
        handle?.draw(canvas, paint)
    }

    fun getCorner(
        type: Int,
        point: Point2,
    ) {
        // Refreshes the cache first so the returned corner reflects the current matrix.
        updateIfStale()
        val index = (type shl 1)
        point.apply {
            x = corners[index]
            y = corners[index + 1]
        }
    }

    private fun setCorner(
        type: Int,
        x: Float,
        y: Float,
    ) {
        val index = (type shl 1)
        corners[index] = x
        corners[index + 1] = y
    }

    private fun translate(
        dx: Float,
        dy: Float,
    ) {
        if (dx == 0f && dy == 0f) return
        matrix.postTranslate(dx, dy)
    }

    fun scaleAround(
        scale: Float,
        px: Float,
        py: Float,
        minScale: Float,
        maxScale: Float,
    ): Boolean {
        var scaleFactor = scale
        val currentScale = computeScale()
        val targetScale = currentScale * scaleFactor

        // Clamped by the resulting scale: e.g. a current scale of 4 and a factor of 1.5 give 6, so
        // the factor becomes 5 / 4 = 1.25.
        if (targetScale < 0.04f) {
            scaleFactor = 0.04f / currentScale
        } else if (targetScale > 5.0f) {
            scaleFactor = 5.0f / currentScale
        }

        // px2 and py2 are how far scaling by the factor about the center moves the point p;
        // translating by their negative returns p to its place, giving a net scale about p.
        val px2 = (px - center.x) * (scaleFactor - 1f)
        val py2 = (py - center.y) * (scaleFactor - 1f)
        matrix.postScale(scaleFactor, scaleFactor, center.x, center.y)
        translate(-px2, -py2)
        return true
    }

    fun rotateAround(
        degrees: Float,
        px: Float,
        py: Float,
    ) {
        // Finds where p lands after rotating about the center; the translate below moves it back,
        // giving a net rotation about p.
        scratchMatrix.setRotate(degrees, center.x, center.y)
        scratchArray[0] = px
        scratchArray[1] = py
        scratchMatrix.mapPoints(scratchArray, 1)

        val c = center.x
        val cy = center.y
        val mat = Matrix2().apply { setRotate(degrees, c, cy) }
        matrix.postConcat(mat)

        translate(px - scratchArray[0], py - scratchArray[1])
    }

    fun containsPoint(
        x: Float,
        y: Float,
    ): Boolean {
        // A non-invertible matrix, such as one scaled to zero, reports no hit.
        val invertible = matrix.invert(scratchMatrix)
        if (!invertible) return false

        scratchArray[0] = x
        scratchArray[1] = y
        scratchMatrix.mapPoints(scratchArray, 1)

        // The bounds are inclusive, so points on the edges count as inside.
        return scratchArray[0] in 0f..width.toFloat() &&
            scratchArray[1] in 0f..height.toFloat()
    }

    private fun getMatrixValue(
        @IntRange(0, 9) valueIndex: Int,
    ): Float = matrix.toMatrix33().mat[valueIndex]
}
