/*
 * Describes a crop ratio by width, height, icon and title; aspectRatio is recomputed on each read,
 * and aspect lazily takes the gcd of the truncated integer sides.
 */
package controller.crop.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

open class CropRatio(
    val width: Float,
    val height: Float,
    @DrawableRes val icon: DrawableResource,
    @StringRes val title: StringResource
) {
    open val aspectRatio: Float get() = width / height
    private val aspect by lazy {
        val w = width.toInt()
        val h = height.toInt()
        if (w > 0 && h > 0) {
            gcd(w, h)
        } else {
            1
        }
    }

    // Euclid's algorithm, limited to `one` rounds; falls back to 1
    private fun gcd(one: Int, two: Int): Int {
        var a = one
        var b = two
        for (i in 1..one) {
            val max = a.coerceAtLeast(b)
            val min = a.coerceAtMost(b)
            // For 16 and 9 the remainders run 7, 2, 1, 0, returning 1; for 4 and 2 the first
            // remainder is 0, returning 2.
            a = max % min
            b = min
            if (a == 0) return min
        }
        return 1
    }
}
