/*
 * Holds one detected region: its label color, its flattened contour polygons, its centroid and a
 * rotated rect. It also tracks whether it is selected and where its icon goes; draw paints a path
 * and then the selected or unselected icon taken from the DetectionResult. transform maps the
 * center, the contour points and the rect in place. The path is built lazily once and cached, so
 * transform must run before the first getPath or draw, or the path keeps the old coordinates.
 * Equality compares only the contour data and the center.
 */
package controller.deleteobject.auto.detection

import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Paint
import org.jetbrains.skia.Path
import org.jetbrains.skia.RRect
import org.jetbrains.skia.Rect
import utils.matrix.FloatRect
import utils.matrix.Matrix2
import utils.matrix.Point2
import utils.matrix.toSkiaRect

class DetectionOutline(
    val type: Int,
    private val data: Array<FloatArray>,
    private val center: Point2,
    private val rotatedRect: RotatedRect2
) {
    private var selected = false

    fun isSelected() = selected

    fun setSelected(value: Boolean) {
        selected = value
    }

    /**
     * Until updateIconBounds runs, icons are drawn into an empty rect.
     */
    private var iconBounds: Rect = Rect.makeLTRB(0f, 0f, 0f, 0f)

    fun updateIconBounds(min: Float, max: Float) {
        // The icon side is the rect's shorter side clamped to [min, max]. Example: a 300x80 rect
        // with min 40 and max 120 gives 80, a square from center-40 to center+40.
        val size = rotatedRect.size.width.coerceAtMost(rotatedRect.size.height).coerceIn(min, max)
        val halfSize = size / 2f
        val iconBoundsF = FloatRect(
            center.x - halfSize, center.y - halfSize, center.x + halfSize, center.y + halfSize
        )
        iconBounds = iconBoundsF.toSkiaRect()
    }

    /**
     * Hit testing uses the rotated rect, not the contour polygon.
     */
    fun containsPoint(x: Float, y: Float): Boolean = rotatedRect.contains(x, y)

    fun transform(matrix: Matrix2) {
        val centerPoints = floatArrayOf(center.x, center.y)
        matrix.mapPoints(centerPoints)
        center.set(centerPoints[0], centerPoints[1])
        // Each contour array is mapped in place, as the center is on the lines above.
        data.forEach { matrix.mapPoints(it) }
        rotatedRect.transform(matrix)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DetectionOutline

        // Type, selection and rotatedRect are ignored here, matching hashCode.
        if (!data.contentDeepEquals(other.data)) return false
        if (center != other.center) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.contentDeepHashCode()
        result = 31 * result + center.hashCode()
        return result
    }

    /**
     * Built on first access and never rebuilt, even if transform runs later.
     */
    private val outlinePath by lazy {
        Path().also { buildPath(this, it) }
    }

    fun getPath(): Path {
        return outlinePath
    }

    fun draw(canvas: Canvas, paint: Paint, detectionResult: DetectionResult) {
        canvas.drawPath(getPath(), paint)
        if (selected) {
            detectionResult.selectedIconDrawable?.drawInRect(canvas, null, iconBounds)
        } else {
            detectionResult.unselectedIconDrawable?.drawInRect(canvas, null, iconBounds)
        }
    }

    override fun toString(): String {
        return "DetectionOutline(type=$type, data=${data.contentToString()}, center=$center, rotatedRect=$rotatedRect)"
    }

    companion object {
        @JvmStatic
        fun buildPath(outline: DetectionOutline, path: Path) {
            // The path is cleared first, so calling this again does not stack up old shapes.
            path.rewind()
            if (outline.data.isNotEmpty()) {
                for (flatMaskContours in outline.data) {
                    // Each array starts a new sub-path from its first pair and draws a line to
                    // each following pair.
                    path.moveTo(flatMaskContours[0], flatMaskContours[1])
                    var i = 2
                    while (i < flatMaskContours.size) {
                        path.lineTo(flatMaskContours[i], flatMaskContours[i + 1])
                        i += 2
                    }
                    path.closePath()
                }
            } else if (!outline.rotatedRect.isEmpty()) {
                val f = FloatRect()
                val pos = outline.rotatedRect.center
                val size = outline.rotatedRect.size
                f.set(
                    pos.x - size.width / 2,
                    pos.y - size.height / 2,
                    pos.x + size.width / 2,
                    pos.y + size.height / 2
                )
                val radius = 10f
                path.addRRect(RRect.makeLTRB(f.left, f.top, f.right, f.bottom, radius))
                if (outline.rotatedRect.angle != 0f) {
                    val m = Matrix2()
                    // The rotation turns about the rect's own center, so the shape stays in place.
                    m.setRotate(outline.rotatedRect.angle, pos.x, pos.y)
                    path.transform(m.toMatrix33())
                }
            }
        }
    }
}
