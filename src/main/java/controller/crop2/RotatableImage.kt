/*
 * Wraps a painter so it can be turned clockwise in quarter steps and flipped on either axis. The
 * turn and the two flip flags are shared state: rotateClockwise, the flip methods and reset change
 * them, while drawContent, the swapped width and height, and both matrix builders read them. Flip
 * flags stay in the painter's own unrotated axes.
 */
package controller.crop2

import ui.painter.Painter2
import ui.painter.PainterWrapper
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Image
import org.jetbrains.skia.Paint
import utils.matrix.Matrix2
import com.ralbenex.photoretouch.resources.scaleAroundPoint

class RotatableImage(
    init: Painter2,
    image: Image,
    state: () -> Int
) : PainterWrapper(init) {
    var rotation = 0
        private set
    private var flippedHorizontal = false
    private var flippedVertical = false

    fun isFlippedHorizontal(): Boolean = flippedHorizontal
    fun isFlippedVertical(): Boolean = flippedVertical

    override fun drawContent(canvas: Canvas, paint: Paint?) {
        canvas.save()
        // Each translate moves the turned image back to non-negative coordinates; at 90 a painter
        // point (x, y) lands at (width − y, x), with width already swapped.
        when (rotation) {
            90 -> {
                canvas.rotate(rotation.toFloat())
                canvas.translate(0f, -width)
            }

            180 -> {
                canvas.rotate(rotation.toFloat())
                canvas.translate(-width, -height)
            }

            270 -> {
                canvas.rotate(rotation.toFloat())
                canvas.translate(-height, 0f)
            }
        }
        // Apply flips
        if (flippedHorizontal && flippedVertical) {
            // The turn is already on the canvas, so scaling about the unrotated centre flips in
            // the painter's own axes.
            canvas.scaleAroundPoint(-1f, -1f, displayWidth / 2, displayHeight / 2)
        } else if (flippedHorizontal) {
            canvas.scaleAroundPoint(-1f, 1f, displayWidth / 2, displayHeight / 2)
        } else if (flippedVertical) {
            canvas.scaleAroundPoint(1f, -1f, displayWidth / 2, displayHeight / 2)
        }
        super.drawContent(canvas, paint)
        canvas.restore()
    }

    /**
     * Because width and height are already swapped, these always give the painter's unswapped
     * size.
     */
    private val displayWidth: Float
        get() = if (isQuarterTurned) height else width
    private val displayHeight: Float
        get() = if (isQuarterTurned) width else height
    /**
     * A 200×100 painter turned 90 reports width 100 and height 200.
     */
    override val width: Float
        get() = if (isQuarterTurned) {
            super.height
        } else {
            super.width
        }
    override val height: Float
        get() = if (isQuarterTurned) {
            super.width
        } else {
            super.height
        }

    /**
     * Null means no turn and no flip; otherwise the turn with its offset comes first and the flips
     * are pre-applied.
     */
    fun toMatrix(): Matrix2? {
        if (rotation == 0 && !flippedHorizontal && !flippedVertical) {
            return null
        }

        val matrix = Matrix2()

        matrix.setRotation(rotation)
        when (rotation) {
            90 -> {
                matrix.translate(width, 0f)
            }

            180 -> {
                matrix.translate(width, height)
            }

            270 -> {
                matrix.translate(0f, height)
            }
        }

        if (flippedHorizontal) {
            // Flips use the unrotated painter centre, so they apply before the turn.
            matrix.preScale(
                -1f,
                1f,
                (painter.width) / 2,
                (painter.height) / 2
            )
        }
        if (flippedVertical) {
            matrix.preScale(
                1f,
                -1f,
                (painter.width) / 2,
                (painter.height) / 2
            )
        }
        return matrix
    }

    /**
     * Uses the same turn and offset as toMatrix but adds no flips, yet it still returns a matrix
     * when only a flip is set.
     */
    fun toRotationMatrix(): Matrix2? {
        if (rotation == 0 && !flippedHorizontal && !flippedVertical) {
            return null
        }

        val matrix = Matrix2()

        matrix.setRotation(rotation)
        when (rotation) {
            90 -> {
                matrix.translate(width, 0f)
            }

            180 -> {
                matrix.translate(width, height)
            }

            270 -> {
                matrix.translate(0f, height)
            }
        }
        return matrix
    }

    fun rotateClockwise() {
        // Only multiples of 90 arise; 270 wraps back to 0.
        this.rotation = (rotation + 90) % 360
    }

    fun flipVisualHorizontal() {
        // On a quarter turn the screen's horizontal axis is the painter's vertical axis, so the
        // other flag toggles.
        if (isQuarterTurned) {
            flippedVertical = !flippedVertical
        } else {
            flippedHorizontal = !flippedHorizontal
        }
    }

    fun flipVisualVertical() {
        if (isQuarterTurned) {
            flippedHorizontal = !flippedHorizontal
        } else {
            flippedVertical = !flippedVertical
        }
    }

    fun reset() {
        this.rotation = 0
        flippedHorizontal = false
        flippedVertical = false
    }

    val isQuarterTurned: Boolean
        get() = rotation != 0 && rotation != 180
}
