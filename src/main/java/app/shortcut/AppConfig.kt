/*
 * Process-wide settings: editable name and version strings, an OS test done once at load, and a
 * locale test redone on each read.
 */
package app.shortcut

import androidx.compose.ui.text.intl.Locale

object AppConfig {
    var version = "1.0.0"

    var appName = "PhotoRetouch"

    val isWindows: Boolean = System.getProperty("os.name").contains("windows", true)

    var fallbackName = "unknown"

    fun printError(e: Throwable) {
        e.printStackTrace()
    }

    val maxLength = 2048

    /**
     * Reads Locale.current on every access, so it follows locale changes made after startup.
     */
    val isChineseLocale: Boolean
        get() {
            val currentLocale = Locale.current
            return currentLocale.language == "zh"
        }
}
