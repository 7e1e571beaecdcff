/*
 * Maps vertical scroll to a fixed zoom step. Any negative y gives 5, and zero or positive gives
 * -5, because the clamps override the rounded magnitude.
 */
package utils.popup

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.roundToInt

fun PointerInputChange.getScaleDelta(): Int {
    val zoomMoveY = scrollDelta.y
    val zoomDelta = if (zoomMoveY < 0.0) {
        zoomMoveY.roundToInt().coerceAtLeast(1)
    } else {
        zoomMoveY.roundToInt().coerceAtMost(-1)
    } * 5
    return zoomDelta
}
