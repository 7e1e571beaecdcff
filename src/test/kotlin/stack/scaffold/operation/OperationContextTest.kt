/*
 * Replays an ImageScaleOperation recorded on a 50x40 preview onto a 100x80 original. The
 * background comes from a PNG file and is split green and yellow at its middle. measureSize is
 * expected to scale the operation by 100/50, and applyOperations to composite the original over
 * the background at that size. Pixels on both halves and on the original check where each part
 * lands.
 */
package stack.scaffold.operation

import androidx.compose.ui.unit.IntSize
import app.imagesource.ImageSource
import app.imagesource.MediaSource
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Matrix33
import kotlin.test.Test
import kotlin.test.assertEquals

class OperationContextTest {
    private val green = 0xFF00FF00.toInt()
    private val yellow = 0xFFFFFF00.toInt()
    private val blue = 0xFF0000FF.toInt()

    private fun png(name: String, width: Int, height: Int, color: (x: Int) -> Int): File {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
        for (y in 0 until height) for (x in 0 until width) image.setRGB(x, y, color(x))
        // Writes under target/operation-test, creating the folder first, so the operation can
        // refer to a real file path.
        return File("target/operation-test", name).apply { parentFile.mkdirs(); ImageIO.write(image, "png", this) }
    }

    @Test
    fun recordedBackgroundOperationReplaysAtTwiceThePreviewSize() = runBlocking {
        // Recorded on a 50x40 preview: an 80x60 background (green left half, yellow right half)
        // with the preview placed at (15, 10) on it.
        val background = png("background.png", 80, 60) { x -> if (x < 40) green else yellow }
        // Preview 50x40, background 80x60, the preview translated to (15, 10), and the background
        // file.
        val operation = ImageScaleOperation().writeData(
            ImageScaleOperation.TransformData(
                50, 40, 80, 60, Matrix33.makeTranslate(15f, 10f), 0, MediaSource.FileSource(background.absolutePath)
            )
        )
        val original = ImageSource(MediaSource.FileSource(png("original.png", 100, 80) { blue }.absolutePath))

        val sizes = OperationContext.measureSize(original.getSize(), listOf(operation))
        // The original is twice the 50x40 preview, so the 80x60 background becomes 160x120.
        assertEquals(IntSize(100, 80) to IntSize(160, 120), sizes)

        val result = Bitmap.makeFromImage(OperationContext.applyOperations(original, listOf(operation)).getOrThrow())
        assertEquals(IntSize(160, 120), IntSize(result.width, result.height))
        // The original covers (30, 20)-(130, 100); the background fills the rest at twice its size.
        assertEquals(blue, result.getColor(80, 60))
        // (10, 110) lies outside the original, and its x is below 80, where the background's green
        // half ends after doubling.
        assertEquals(green, result.getColor(10, 110))
        // (150, 110) lies on the yellow half, right of column 80.
        assertEquals(yellow, result.getColor(150, 110))
    }
}
