/*
 * Paints a single fill color over a rectangle of its own size, and reports that size as its width
 * and height.
 */
package controller.background.color

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Paint
import org.jetbrains.skia.PaintMode
import org.jetbrains.skia.Rect
import ui.painter.Painter2

class ColorBackground : Painter2() {

    var color = Color.Transparent
    var size = Size.Zero

    override val width: Float
        get() = size.width
    override val height: Float
        get() = size.height

    override fun drawContent(canvas: Canvas, paint: Paint?) {
        // Draws nothing without a paint.
        paint ?: return

        // The paint's color is saved and put back afterwards, so the caller gets its paint color
        // back unchanged.
        val color = paint.color
        paint.mode = PaintMode.FILL
        paint.color = this.color.toArgb()
        canvas.drawRect(Rect.makeWH(size.width, size.height), paint)
        paint.color = color
    }

    /**
     * Left empty so that no extra drawing happens around the fill.
     */
    override fun beforeDraw(canvas: Canvas, paint: Paint?) {
    }

    override fun afterDraw(canvas: Canvas, paint: Paint?) {
    }
}
