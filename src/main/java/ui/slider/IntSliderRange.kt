/*
 * An integer slider range that keeps float copies of its bounds for the shared conversion methods
 * and checks its arguments in init. It snaps dragged positions to whole numbers, or to evenly
 * spaced steps when steps is above zero. Here steps counts intervals, not stops: steps = 4 over
 * 0..100 gives the stops 0, 25, 50, 75 and 100.
 */
package ui.slider

import androidx.compose.runtime.Immutable
import kotlin.math.round
import kotlin.math.roundToInt

@Immutable
class IntSliderRange constructor(
    private val intStart: Int,
    private val intEndInclusive: Int,
    private val steps: Int = 0,
    private val intOriginalValue: Int = intStart,
) : SliderRange() {

    override val start = intStart.toFloat()
    override val endInclusive = intEndInclusive.toFloat()
    override val originalValue = intOriginalValue.toFloat()

    init {
        require(steps >= 0) { "steps should be >= 0" }
        require(intStart <= intEndInclusive) { "start should be <= endInclusive" }
        require(intOriginalValue in intStart..intEndInclusive) { "originalValue should be in range" }
    }

    private val stepSize: Int
    init {
        if (steps > 0) {
            // steps must split the span exactly, so 0..10 with steps = 3 is rejected.
            require((intEndInclusive - intStart) % steps == 0) { "steps should divide the range" }
            stepSize = (intEndInclusive - intStart) / (steps)
            // A zero-width range such as 5..5 passes the modulo test but yields stepSize 0, which
            // this check rejects before it can become a divisor in pixelToValue.
            require(stepSize > 0) { "stepSize should be > 0" }
        }else{
            stepSize = 0
        }
    }

    override fun pixelToValue(offset: Float, minPx: Float, maxPx: Float): Float {
        // Rounding here makes every result a whole number even when steps is 0.
        var userValue = round(SliderDragState.scaleToRange(minPx, maxPx, offset, start, endInclusive))
        if (steps > 0) {
            // Snap to the nearest step, counted from the start of the range
            val stepIndex = ((userValue - intStart) / stepSize).roundToInt()
            // E.g. 0..100 with steps = 4: a raw 37 gives 37 / 25 = 1.48, index 1, value 25.
            userValue = intStart + stepIndex.toFloat() * stepSize
        }
        return userValue
    }

    override fun valueToPixel(userValue: Float, minPx: Float, maxPx: Float): Float {
        return SliderDragState.scaleToRange(start, endInclusive, userValue, minPx, maxPx)
    }

    override fun toString(): String = "IntSliderRange(start=$intStart, endInclusive=$intEndInclusive, steps=$steps, originalValue=$intOriginalValue)"
    override fun hashCode(): Int = 31 * (31 * (31 * intStart + intEndInclusive) + steps) + intOriginalValue
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntSliderRange) return false
        if (intStart != other.intStart) return false
        if (intEndInclusive != other.intEndInclusive) return false
        if (steps != other.steps) return false
        if (intOriginalValue != other.intOriginalValue) return false
        return true
    }

}
