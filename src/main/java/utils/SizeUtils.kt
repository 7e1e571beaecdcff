/*
 * Keeps a density captured during Compose composition for dp-to-pixel conversion, and scales sizes
 * down to fit a bound while keeping their aspect ratio. init must run inside composition first;
 * until then the density is 1, so pixels equal dp values.
 */
package utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

object SizeUtils {
    private var density: Density = Density(1f)

    @Composable
    fun init() {
        density = LocalDensity.current
    }

    fun toPx(dp: Float): Float = with(density) { dp.dp.toPx() }

    fun dpToPx(dp: Dp): Float = toPx(dp.value)

    fun size(dp: Dp): Float = dpToPx(dp)

    @JvmStatic
    fun fitWithin(size: IntSize, max: IntSize): IntSize {
        // Zero or negative dimensions give 0x0; a size already within max is returned unchanged.
        if (size.width <= 0 || size.height <= 0) return IntSize(0, 0)
        if (size.width <= max.width && size.height <= max.height) return size

        val scaleWidth = size.width.toFloat() / size.height.toFloat()
        val scaleHeight = max.width.toFloat() / max.height.toFloat()

        // Example: 400x200 into 100x100 compares ratio 2 against 1, so width limits and the result
        // is 100x50.
        return if (scaleWidth > scaleHeight) {
            // Width is limiting factor
            val newHeight = (max.width / scaleWidth).roundToInt()
            IntSize(max.width, newHeight)
        } else {
            // Height is limiting factor
            val newWidth = (max.height * scaleWidth).roundToInt()
            IntSize(newWidth, max.height)
        }
    }
}
