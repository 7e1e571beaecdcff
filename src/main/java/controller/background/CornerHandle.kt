/*
 * Turns a 30-by-30 corner grip into a rotate-and-scale control for the attached TransformBox.
 * onDrag must run first: it fixes the anchor at the box's on-screen center and records the
 * pointer's distance and angle from it, plus the box's scale and rotation. Each onScale turns the
 * new distance ratio and angle change into absolute targets and applies only the difference from
 * the box's present state, so repeated calls don't compound.
 */
package controller.background

import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Paint
import ui.painter.ImagePainter
import utils.matrix.FloatRect
import utils.matrix.Point2
import utils.matrix.toSkiaRect
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

class CornerHandle(
    width: Float,
    height: Float,
    detectorRect: TransformBox,
    private var drawable: ImagePainter?,
) : SelectableOverlayItem(
        width = 30f,
        height = 30f,
        window = detectorRect,
    ) {
    private val box = detectorRect
    private var anchorX = 0f
    private var anchorY = 0f
    private var touchX = 0f
    private var touchY = 0f
    /**
     * Snapshot taken by onDrag; onScale measures every later pointer position against these
     * values.
     */
    private var initialDistance = 0f
    private var initialAngle = 0f
    private var initialScale = 1f
    private var initialRotation = 0f

    private val touchPoint = Point2()
    private val scratchArray = FloatArray(2)

    override fun drawContent(
        canvas: Canvas,
        paint: Paint?,
        drawRectF: FloatRect,
    ) {
        // Draws nothing while no image is set.
        drawable?.drawInRect(
            canvas,
            null,
            drawRectF.toSkiaRect(),
            paint,
        )
    }

    /**
     * Places the grip on corner 3, the mapped (width, height) point; the same Point2 is returned
     * and overwritten on every call.
     */
    override fun computeCenter(): Point2 {
        box.getCorner(3, touchPoint)
        return touchPoint
    }

    override fun onDrag(
        x: Float,
        y: Float,
    ) {
        val centerX = box.width / 2f
        val centerY = box.height / 2f

        // Maps the local center through the box matrix to get the screen-space pivot that stays
        // fixed for the whole gesture.
        scratchArray[0] = centerX
        scratchArray[1] = centerY
        box.matrix.mapPoints(scratchArray, 1)
        anchorX = scratchArray[0]
        anchorY = scratchArray[1]

        touchX = x
        touchY = y

        box.updateIfStale()
        initialScale = box.scale
        initialRotation = box.rotation
        initialDistance = distance(touchX, touchY, anchorX, anchorY)
        initialAngle = angle(touchX, touchY, anchorX, anchorY)
    }

    override fun onScale(
        x: Float,
        y: Float,
    ) {
        val currentDistance = distance(x, y, anchorX, anchorY)
        val currentAngleRad = angle(x, y, anchorX, anchorY)

        // E.g. the pointer moves from 100 to 150 px from the anchor with initialScale 1, so the
        // target is 1.5; if the box is already at 1.2, scaleFactor below becomes 1.25.
        val targetScale = (currentDistance / initialDistance) * initialScale

        // Calculate target absolute angle (in degrees)
        val targetAngleDeg = initialRotation + (Math.toDegrees((currentAngleRad - initialAngle).toDouble()).toFloat())

        // Calculate deltas relative to current box state
        val currentScale = box.scale
        val currentRotation = box.rotation

        val rotationDelta = targetAngleDeg - currentRotation
        val scaleFactor = targetScale / currentScale

        // A zero initialDistance, when the press lands on the anchor, makes the scale target
        // infinite or NaN; such steps are skipped rather than applied.
        if (!rotationDelta.isInfinite() && !rotationDelta.isNaN()) {
            box.rotateAround(rotationDelta, anchorX, anchorY)
        }
        if (!scaleFactor.isInfinite() && !scaleFactor.isNaN()) {
            box.scaleAround(
                scale = scaleFactor,
                px = anchorX,
                py = anchorY,
                minScale = 0.04f,
                maxScale = 5.0f,
            )
        }

        box.refresh()
    }

    private fun distance(
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
    ): Float {
        val dx = x1 - x2
        val dy = y1 - y2
        return sqrt(dx.pow(2) + dy.pow(2))
    }

    private fun angle(
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
    ): Float = atan2(y1 - y2, x1 - x2)
}
