package ui.widget

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ChrysanthemumLoading(
    modifier: Modifier,

    color: Color = Color.White,
    strokeWidth: Dp = 0.dp,
    radiusFraction: Float = 0.5f,
    cap: StrokeCap = StrokeCap.Butt,
    lineCount: Int = 12,
) {

    // A new Chrysanthemum is built on every recomposition, and this state always holds the latest
    // one.
    val painterState = rememberUpdatedState(
        Chrysanthemum(
            color = color,
            strokeWidth = strokeWidth,
            radiusFraction = radiusFraction,
            cap = cap,
            lineCount = lineCount,
        )
    )

    val painter by painterState

    // The endless loop restarts only when color or strokeWidth change. Changes to radiusFraction,
    // cap or lineCount do not restart it.
    LaunchedEffect(color, strokeWidth) {
        painter.animate(
            color = color,
            strokeWidth = strokeWidth,
            radiusFraction = radiusFraction
        )
    }

    Canvas(modifier) { painter.draw(this) }
}
