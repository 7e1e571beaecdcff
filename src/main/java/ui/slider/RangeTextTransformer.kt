/*
 * Formats a track offset as an integer on its own text scale, independent of the slider's value
 * range; the range argument is not used.
 */
package ui.slider

import androidx.compose.runtime.Immutable
import kotlin.math.roundToInt

@Immutable
class RangeTextTransformer(textRange: IntRange) : TextTransformer {
    val start = textRange.first.toFloat()
    val end = textRange.last.toFloat()
    override fun formatText(range: SliderRange, offset: Float, minOffset: Float, maxOffset: Float): String {
        // E.g. offset 50 on a 0..200 pixel track with a text range of 0..100 scales to 25.0 and
        // prints "25".
        val value = SliderDragState.scaleToRange(minOffset, maxOffset, offset, start, end).roundToInt()
        return "$value"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RangeTextTransformer) return false

        if (start != other.start) return false
        if (end != other.end) return false

        return true
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + end.hashCode()
        return result
    }

}
