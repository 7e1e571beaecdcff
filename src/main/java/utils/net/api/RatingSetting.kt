/*
 * Holds one value of the rating map that Gson fills by field name, which @Keep preserves.
 */
package utils.net.api

import androidx.annotation.Keep

@Keep
data class RatingSetting @JvmOverloads constructor(
    var open: Boolean = false,
    var probability: Int = 0,
)
