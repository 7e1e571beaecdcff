/*
 * Paints an image stretched to a fixed destination size and reports that size as its width and
 * height, so layout matches what is drawn.
 */
package controller.deleteobject

import androidx.compose.ui.unit.IntSize
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Image
import org.jetbrains.skia.Paint
import org.jetbrains.skia.Rect
import ui.painter.ImagePainter

private class ScaleImageCompatPainter(
    image: Image,
    dstSize: IntSize
) : ImagePainter(image) {

    private val bounds2 = Rect.makeWH(dstSize.width.toFloat(), dstSize.height.toFloat())

    override fun drawContent(canvas: Canvas, paint: Paint?) {
        // The whole image is scaled into bounds2 at the origin without keeping its aspect ratio,
        // so a 100x50 image with dstSize 40x40 is drawn squashed to 40x40.
        canvas.drawImageRect(image, bounds2, paint)
    }

    override val width: Float
        get() = bounds2.width

    override val height: Float
        get() = bounds2.height

    override fun toString(): String {
        return "ScaleImageCompatPainter(image=$image, dstSize=$bounds2),super=${super.toString()}"
    }

}
