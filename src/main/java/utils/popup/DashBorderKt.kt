/*
 * A modifier that strokes a dashed line along a shape's outline, on top of the content. The dash
 * effect is remembered per intervals and phase. A remembered DashBorderCache supplies the outline
 * path and rebuilds it only when the drawing size, direction or shape changes.
 */
package utils.popup

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.unit.Dp

fun Modifier.dashBorder(
    intervals: FloatArray,
    phase: Float,
    width: Dp,
    brush: Brush,
    shape: Shape
)
 = composed {
    val pathEffect = remember(intervals, phase) { PathEffect.dashPathEffect(intervals, phase) }
    val dashPathCache = remember { DashBorderCache() }
    drawWithContent {
        // The content is drawn first so the dashes land above it.
        drawContent()

        // Runs on every draw, but the outline is rebuilt only when something changed.
        dashPathCache.update(this,size,layoutDirection,shape)

        drawPath(
            path = dashPathCache.path,
            brush = brush,
            style = Stroke(
                width = width.toPx(),
                cap = StrokeCap.Butt,
                pathEffect = pathEffect
            )
        )
    }

}
