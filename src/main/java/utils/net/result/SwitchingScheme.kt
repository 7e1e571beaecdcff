/*
 * Holds a scheme number that is -1 when none is given.
 */
package utils.net.result

import androidx.annotation.Keep

@Keep
data class SwitchingScheme @JvmOverloads constructor(
    var defaultScheme: Int = -1
)
