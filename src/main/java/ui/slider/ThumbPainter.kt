/*
 * Draws a slider thumb as a filled, outlined circle, or as an outline only while selected.
 * applyValue decides selection and writes it to Compose state, so the painter redraws when the
 * selection changes.
 */
package ui.slider

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter

class ThumbPainter(
    private val color: Color,
    private val strokeColor: Color,
    strokeWidth: Float,
    private val thumbRadius: Float
) : Painter(), ValueAdjuster {
    /**
     * Width and height are the diameter plus half the stroke width, e.g. radius 10 and stroke 4
     * give 22.
     */
    override val intrinsicSize: Size =
        Size(thumbRadius * 2 + strokeWidth / 2, thumbRadius * 2 + strokeWidth / 2)

    private val selectedState = mutableStateOf(false)
    private val strokeStyle = Stroke(width = strokeWidth)
    private var valueFilter: ((SliderValue, SliderRange) -> Boolean)? = null

    override fun DrawScope.onDraw() {
        if (selectedState.value) {
            // Selected thumbs are drawn as an outline only
            drawCircle(color = strokeColor, radius = thumbRadius, style = strokeStyle)
        } else {
            drawCircle(color = color, radius = thumbRadius)
            drawCircle(color = strokeColor, radius = thumbRadius, style = strokeStyle)
        }
    }

    override fun applyValue(value: Long, valueRange: SliderRange) {
        // A filter set through setValueFilter replaces the default test, which marks the thumb
        // selected only when the unpacked value exactly equals the range's originalValue.
        selectedState.value = valueFilter?.invoke(SliderValue.of(value), valueRange)
            ?: (SliderValue.getValue(value) == valueRange.originalValue)
    }

    fun setValueFilter(filter: (SliderValue, SliderRange) -> Boolean) {
        valueFilter = filter
    }
}
