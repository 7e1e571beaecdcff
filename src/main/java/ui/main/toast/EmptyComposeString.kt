/*
 * The no-message case, whose compose() yields an empty string.
 */
package ui.main.toast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

data object EmptyComposeString: ComposeString {
    @Stable
    @Composable
    override fun compose(): String {
        return ""
    }
}
