/*
 * Defines the bounds, original value and two-way pixel/value conversion over a track's pixel span
 * that each slider range type must provide.
 */
package ui.slider

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable

@Immutable
sealed class SliderRange {
    abstract val start: Float
    abstract val endInclusive: Float
    abstract val originalValue: Float
    @Stable
    abstract fun pixelToValue(offset: Float, minPx: Float, maxPx: Float): Float

    @Stable
    abstract fun valueToPixel(userValue: Float, minPx: Float, maxPx: Float): Float
}
