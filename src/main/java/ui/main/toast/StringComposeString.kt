/*
 * Plain toast text that compose() returns unchanged; instances holding equal strings compare
 * equal.
 */
package ui.main.toast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import kotlin.jvm.JvmInline

@JvmInline
value class StringComposeString(private val value: String): ComposeString {
    @Stable
    @Composable
    override fun compose(): String {
        return value
    }
}
