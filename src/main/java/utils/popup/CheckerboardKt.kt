/*
 * Builds a brush that tiles a two-color checkerboard. Skia paints one tile into a bitmap, and an
 * image shader then repeats that tile in both directions.
 */
package utils.popup

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.asComposeImageBitmap
import androidx.compose.ui.graphics.toArgb
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Paint
import org.jetbrains.skia.PaintMode
import org.jetbrains.skia.Rect

fun createCheckerboard(pixelSize: Int, color1: Color, color2: Color): Brush {
    val bitmap = Bitmap().apply {
        // The tile is two squares per side, so a pixelSize of 8 gives a 16×16 bitmap. It is
        // allocated as opaque only when both colors have full alpha, so translucent colors keep an
        // alpha channel.
        allocN32Pixels(pixelSize shl 1, pixelSize shl 1, color1.alpha == 1f && color2.alpha == 1f)
    }
    val paint = Paint().apply {
        isAntiAlias = true
        mode = PaintMode.FILL
        color = color1.toArgb()
    }
    Canvas(bitmap).use { canvas ->
        var rect = Rect(0f, 0f, pixelSize.toFloat(), pixelSize.toFloat())
        canvas.drawRect(rect, paint)
        // Each offset moves the rect from where it is now. It goes from (0,0) to (p,p), then to
        // (p,0), then to (0,p). So color1 fills the main diagonal and color2 fills the other
        // diagonal.
        rect = rect.offset(pixelSize.toFloat(), pixelSize.toFloat())
        canvas.drawRect(rect, paint)
        paint.color = color2.toArgb()
        rect = rect.offset(0f, -pixelSize.toFloat())
        canvas.drawRect(rect, paint)
        rect = rect.offset(-pixelSize.toFloat(), pixelSize.toFloat())
        canvas.drawRect(rect, paint)
    }
    return ShaderBrush(ImageShader(bitmap.asComposeImageBitmap(), TileMode.Repeated, TileMode.Repeated))
}
