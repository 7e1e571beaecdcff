/*
 * A slider range over continuous float values, checked when built. Its pixel/value conversions
 * scale linearly between the track's pixel span and start..endInclusive, with no rounding.
 */
package ui.slider

import androidx.compose.runtime.Immutable

@Immutable
class FloatSliderRange constructor(
    override val start: Float,
    override val endInclusive: Float,
    override val originalValue: Float = start,
) : SliderRange() {
    init {
        // A NaN bound fails this check, since any comparison with NaN is false.
        require(start <= endInclusive) { "start should be <= endInclusive" }
        require(originalValue in start..endInclusive) { "originalValue should be in range" }
    }

    override fun pixelToValue(offset: Float, minPx: Float, maxPx: Float): Float {
        return SliderDragState.scaleToRange(minPx, maxPx, offset, start, endInclusive)
    }

    override fun valueToPixel(userValue: Float, minPx: Float, maxPx: Float): Float {
        return SliderDragState.scaleToRange(start, endInclusive, userValue, minPx, maxPx)
    }

    override fun toString() = "FloatSliderRange(start=$start, endInclusive=$endInclusive, originalValue=$originalValue)"
    override fun hashCode() = 31 * (31 * start.hashCode() + endInclusive.hashCode()) + originalValue.hashCode()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FloatSliderRange) return false
        // compareTo is used rather than == so equals stays consistent with Float.hashCode: NaN
        // equals NaN, while 0.0f and -0.0f differ.
        if (start.compareTo(other.start) != 0) return false
        if (endInclusive.compareTo(other.endInclusive) != 0) return false
        if (originalValue.compareTo(other.originalValue) != 0) return false

        return true
    }

}
