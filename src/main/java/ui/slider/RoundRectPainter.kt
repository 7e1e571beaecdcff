/*
 * Paints a filled rounded rectangle in one colour; having no intrinsic size, it fills whatever
 * size it is drawn at.
 */
package ui.slider

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

class RoundRectPainter(private val color: Color) : Painter() {
    override val intrinsicSize: Size
        get() = Size.Unspecified

    override fun DrawScope.onDraw() {
        drawRoundRect(
            color = color,
            size = size,
            cornerRadius = CornerRadius(size.width.coerceAtMost(size.height) / 2)
        )
    }
}
