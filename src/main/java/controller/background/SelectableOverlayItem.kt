/*
 * Base for an overlay item drawn and hit-tested around a center point that subclasses compute.
 * Drawing takes the stored size, recenters it on that point and passes the rect to the subclass.
 * Hit testing checks against a box of size times scale around the same center. Drag and scale
 * input are left to subclasses.
 */
package controller.background

import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Paint
import utils.matrix.FloatRect
import utils.matrix.Point2

public abstract class SelectableOverlayItem(
    width: Float, height: Float, public val window: TransformBox
) {

    private var width = width

    private var height = height

    /**
     * Fixed at construction, so later changes to width or height do not reach it.
     */
    private val bounds = FloatRect(0f, 0f, width, height)

    private val drawRect = FloatRect()

    private var scale: Float = 1f

    private var enabled: Boolean = true

    private val point = FloatArray(2)

    protected abstract fun drawContent(canvas: Canvas, paint: Paint?, rect: FloatRect)

    public abstract fun onDrag(x: Float, y: Float)

    public abstract fun onScale(x: Float, y: Float)

    protected abstract fun computeCenter(): Point2

    public fun draw(canvas: Canvas, paint: Paint?) {
        if (!enabled) return

        paint?.isAntiAlias = true
        drawRect.set(bounds)

        val center = computeCenter()
        // Move the rect so that it is centered on the item, keeping its size
        drawRect.set(
            center.x - drawRect.getWidth() / 2f,
            center.y - drawRect.getHeight() / 2f,
            center.x + drawRect.getWidth() / 2f,
            center.y + drawRect.getHeight() / 2f
        )

        drawContent(canvas, paint, drawRect)
    }

    public fun hitTest(x: Float, y: Float): Boolean {
        val center = computeCenter()
        point[0] = center.x
        point[1] = center.y
        val cx = point[0]
        val cy = point[1]
        // Example: width 100, scale 2 and center x 50 give a hit range from -50 to 150.
        val halfW = width * scale / 2
        val halfH = height * scale / 2
        return x >= cx - halfW && x <= cx + halfW && y >= cy - halfH && y <= cy + halfH
    }
}
