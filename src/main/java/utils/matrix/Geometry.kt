/*
 * Converts rectangles between FloatRect, Compose Rect, Skia Rect and IRect, gives FloatRect center
 * accessors, and clamps an Offset into a Compose Rect. Each conversion builds a new object from
 * the four edges, and the IRect form rounds each edge to the nearest integer.
 */
package utils.matrix

import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.isSpecified
import org.jetbrains.skia.IRect
import kotlin.math.roundToInt

fun Offset.coerceIn(composeRect: androidx.compose.ui.geometry.Rect): Offset {
    return if (isSpecified) {
        // An empty rect gives Offset.Unspecified instead of clamping, since coerceIn throws when
        // the maximum is below the minimum.
        if (composeRect.isEmpty) {
            Offset.Unspecified
        } else {
            Offset(x.coerceIn(composeRect.left, composeRect.right), y.coerceIn(composeRect.top, composeRect.bottom))
        }
    } else {
        this
    }
}


@Stable
fun Rect.toFloatRect(): FloatRect = FloatRect(left, top, right, bottom)

@Stable
fun FloatRect.toComposeRect(): Rect = Rect(left, top, right, bottom)

@Stable
fun FloatRect.toSkiaRect(): org.jetbrains.skia.Rect =
    org.jetbrains.skia.Rect.makeLTRB(
        left,
        top,
        right,
        bottom
    )

@Stable
fun FloatRect.toIRect(): IRect =
    IRect.makeLTRB(
        left.roundToInt(),
        top.roundToInt(),
        right.roundToInt(),
        bottom.roundToInt()
    )


val FloatRect.centerX: Float get() = (left + right) * .5f
val FloatRect.centerY: Float get() = (top + bottom) * .5f
