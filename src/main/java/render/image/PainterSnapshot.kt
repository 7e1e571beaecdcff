package render.image

import androidx.compose.ui.unit.IntSize
import org.jetbrains.skia.Image
import stack.scaffold.operation.Operation
import ui.painter.Painter2

object PainterSnapshot {
    /** The painter drawn at its own size into a new image. */
    fun capture(painter: Painter2): Image {
        val (bitmap, canvas) = Operation.createBitmapCanvas(IntSize(painter.width.toInt(), painter.height.toInt()))
        canvas.use { painter.draw(it, null) }
        return Image.makeFromBitmap(bitmap)
    }
}
