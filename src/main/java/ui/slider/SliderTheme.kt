/*
 * Holds the painters and sizes used to draw a slider's thumb and its two tracks, with equality,
 * hashing and text built from all five fields. applyValue hands a packed slider value to those
 * painters that implement ValueAdjuster, so they can change with the value. rememberDefault builds
 * the default theme once per composition from the current density.
 */
package ui.slider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
class SliderTheme private constructor(
    val thumbPainter: Painter,
    val activeTrackPainter: Painter,
    val inactiveTrackPainter: Painter,
    val thumbDistance: Dp,
    val trackSize: Dp,
) {

    /**
     * Painters that are not ValueAdjuster are skipped. The value is in the packed Long form that
     * SliderValue reads, with the pointer type code high and the float bits low.
     */
    fun applyValue(value: Long, valueRange: SliderRange) {
        (thumbPainter as? ValueAdjuster)?.applyValue(value, valueRange)
        (activeTrackPainter as? ValueAdjuster)?.applyValue(value, valueRange)
        (inactiveTrackPainter as? ValueAdjuster)?.applyValue(value, valueRange)
    }

    override fun toString(): String {
        return "SliderTheme(" +
                "thumbPainter=$thumbPainter, " +
                "activeTrackPainter=$activeTrackPainter, " +
                "inactiveTrackPainter=$inactiveTrackPainter, " +
                "thumbDistance=$thumbDistance, " +
                "trackSize=$trackSize" +
                ")"
    }

    /**
     * Mixes the field hashes with a multiplier of 31, covering the same five fields that equals
     * compares, so equal themes hash alike.
     */
    override fun hashCode(): Int {
        var result = thumbPainter.hashCode()
        result = 31 * result + activeTrackPainter.hashCode()
        result = 31 * result + inactiveTrackPainter.hashCode()
        result = 31 * result + thumbDistance.hashCode()
        result = 31 * result + trackSize.hashCode()
        return result
    }

    /**
     * Painters are compared with their own equals, so two themes are equal only when their
     * painters also count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is SliderTheme -> false
            thumbPainter != other.thumbPainter -> false
            activeTrackPainter != other.activeTrackPainter -> false
            inactiveTrackPainter != other.inactiveTrackPainter -> false
            thumbDistance != other.thumbDistance -> false
            trackSize != other.trackSize -> false
            else -> true
        }
    }

    companion object {
        @Composable
        @Stable
        fun rememberDefault(): SliderTheme {
            val density = LocalDensity.current
            // remember has no keys, so later density changes do not rebuild the painters created
            // here.
            return remember {
                val thumbDrawable = createDefaultThumbPainter(density)
                val thumbDistance = 4.dp
                val trackSize = 4.dp
                val activeTrackPainter = RoundRectPainter(color = Color(0xFF3D73FF))
                val inactiveTrackPainter = RoundRectPainter(color = Color(0xFFE0E0E0))
                SliderTheme(
                    thumbPainter = thumbDrawable,
                    activeTrackPainter = activeTrackPainter,
                    inactiveTrackPainter = inactiveTrackPainter,
                    thumbDistance = thumbDistance,
                    trackSize = trackSize,
                )
            }
        }
    }
}
