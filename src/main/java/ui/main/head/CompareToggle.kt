/*
 * Holds a modifier, enabled flag and compare callback; its composable invoke forwards them to
 * CompareItem.
 */
package ui.main.head

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal operator fun CompareToggle.invoke() {
    CompareItem(modifier, enabled, onCompare)
}

internal class CompareToggle(
    val modifier: Modifier,
    val enabled: Boolean,
    val onCompare: (Boolean) -> Unit,
)
