/*
 * Draws a loading spinner of evenly spaced radial spokes, each more transparent than the one
 * before, and turns it in fixed angle steps. animate runs an endless suspending loop that raises
 * the Compose state tick. draw reads tick, so each raise redraws every spoke one step further
 * round. spokeColors is built once, at construction, from the initial color.
 */
package ui.widget

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.delay
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class Chrysanthemum(
    private var color: Color,
    private var strokeWidth: Dp,
    private var radiusFraction: Float,
    private var cap: StrokeCap,
    private var lineCount: Int,
) {

    /**
     * Rotation in degrees, held as Compose state so that writes in animate invalidate any drawing
     * that read it.
     */
    private val tick = mutableStateOf(0)
    private var startAlpha = 0
    /**
     * Integer division, so 12 lines give 30 degrees; lineCount of zero throws ArithmeticException.
     */
    private val stepAngle = 360 / lineCount
    private val spokeColors = Array(lineCount, createSpokeColors(color))
    private val frameDelay = 20L

    // Each spoke fades a little more than the previous one.
    private fun createSpokeColors(color: Color): (Int) -> Color {
        val alpha = color.alpha
        val red = color.red
        val green = color.green
        val blue = color.blue

        // With alpha 1.0, startAlpha 0 and 12 lines, the step is about 0.083, so index 11 ends
        // near 0.083 alpha.
        val alphaGradient = abs(alpha - startAlpha) / lineCount

        return { index -> Color(red, green, blue, alpha - (alphaGradient * index)) }
    }

    suspend fun animate(color: Color, strokeWidth: Dp, radiusFraction: Float) {
        this.strokeWidth = strokeWidth
        this.radiusFraction = radiusFraction

        if (this.color != color) {
            createSpokeColors(color)
            this.color = color
        }

        // Rotate the spokes by one step every 50 ms.
        while (true) {
            // tick grows without wrapping; cos and sin repeat every 360 degrees, so the angle
            // still lands correctly.
            tick.value += stepAngle
            delay(50)
        }
    }

    private fun polarX(angle: Int, radius: Float) =
        (radius * cos((angle * PI / 180))).toFloat()

    private fun polarY(angle: Int, radius: Float) =
        (radius * sin((angle * PI / 180))).toFloat()

    fun draw(drawScope: DrawScope) {
        drawScope.apply {
            val centerX = size.width / 2f
            val centerY = size.height / 2f
            // Based on the shorter side, so the default fraction of 0.5 reaches the nearer edges.
            val radius = size.width.coerceAtMost(size.height) * radiusFraction

            var strokeWidth = strokeWidth.toPx()
            if (strokeWidth == 0f)
                // Radius 100 with 30-degree steps gives 50 times cos 15 degrees over 2, about 24
                // px.
                strokeWidth = polarX(stepAngle / 2, radius / 2f) / 2f

            // Spoke i sits at tick minus i steps, so fainter spokes trail the opaque lead spoke;
            // ends stop half a stroke inside radius.
            spokeColors.forEachIndexed { index, color ->
                drawLine(
                    color,
                    start = Offset(
                        centerX + polarX((-stepAngle * index) + tick.value, radius / 2f),
                        centerY + polarY((-stepAngle * index) + tick.value, radius / 2f),
                    ),
                    end = Offset(
                        centerX + polarX((-stepAngle * index) + tick.value, radius - (strokeWidth / 2f)),
                        centerY + polarY((-stepAngle * index) + tick.value, radius - (strokeWidth / 2f)),
                    ),
                    strokeWidth = strokeWidth,
                    cap = cap,
                )
            }
        }
    }
}
