package ui.widget.popup

import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp

/** A bubble behind the content, with a small arrow at the bottom at the x that [arrowX] holds. */
fun Modifier.tooltip(arrowX: State<Float>, color: Color): Modifier = drawBehind {
    drawRoundRect(color, cornerRadius = CornerRadius(8.dp.toPx()))
    val half = 8.dp.toPx()
    val x = arrowX.value.coerceIn(half, size.width - half)
    drawPath(Path().apply {
        moveTo(x - half, size.height)
        lineTo(x + half, size.height)
        lineTo(x, size.height + half)
        close()
    }, color)
}
