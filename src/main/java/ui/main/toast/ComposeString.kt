/*
 * Text for a toast can be nothing, a plain string or a string resource, and it is turned into a
 * String only during composition.
 */
package ui.main.toast

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.StringResource

sealed interface ComposeString {

    @Composable
    fun compose(): String

    companion object {

        /**
         * Toast hides itself whenever the message equals this value.
         */
        val empty: EmptyComposeString = EmptyComposeString

        fun fromString(value: String): ComposeString {
            return StringComposeString(value = value)
        }

        fun fromRes(res: StringResource): ComposeString {
            return ResComposeString(res = res)
        }
    }
}
