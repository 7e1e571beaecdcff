/*
 * Holds one configuration entry whose derived values read as zero or empty unless open is true.
 */
package utils.net.result

import androidx.annotation.Keep
import com.google.gson.JsonObject

@Keep
data class RemoteConfiguration @JvmOverloads constructor(
    var configText: List<Int>? = null,
    var configUrl: JsonObject? = null,
    var switchingScheme: SwitchingScheme? = null,
    var open: Boolean = false
) {
    val count get(): Int {
        // For example, an open entry with configText [3, 7] gives 3, while a null or empty list
        // gives 0.
        return if (open) configText?.firstOrNull() ?: 0 else 0
    }

    val configUrlString: String get() {
        return if (open) configUrl?.get("url")?.asString ?: "" else ""
    }
}
