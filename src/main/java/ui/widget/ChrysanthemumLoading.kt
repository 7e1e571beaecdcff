package ui.widget

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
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

    // A new Chrysanthemum is built only when one of its parameters changes, and this state always
    // holds the latest one.
    val painterState = rememberUpdatedState(
        remember(color, strokeWidth, radiusFraction, cap, lineCount) { Chrysanthemum(
            color = color,
            strokeWidth = strokeWidth,
            radiusFraction = radiusFraction,
            cap = cap,
            lineCount = lineCount,
        ) }
    )

    val painter by painterState

    // The endless loop restarts whenever a new Chrysanthemum is built, so it always drives the
    // instance that is drawn.
    LaunchedEffect(painter) {
        painter.animate(
            color = color,
            strokeWidth = strokeWidth,
            radiusFraction = radiusFraction
        )
    }

    Canvas(modifier) { painter.draw(this) }
}
