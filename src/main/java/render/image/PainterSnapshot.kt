package render.image

import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Image
import ui.painter.Painter2

object PainterSnapshot {
    /** The painter drawn at its own size into a new image. */
    fun capture(painter: Painter2): Image {
        val bitmap = Bitmap().apply { allocN32Pixels(painter.width.toInt(), painter.height.toInt(), false) }
        Canvas(bitmap).use { painter.draw(it, null) }
        return Image.makeFromBitmap(bitmap)
    }
}
