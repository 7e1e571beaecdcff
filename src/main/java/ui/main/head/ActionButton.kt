/*
 * Holds a modifier, enabled flag and click callback; its composable invoke passes all three
 * unchanged to ExportItem.
 */
package ui.main.head

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal operator fun ActionButton.invoke() {
    ExportItem(modifier, enabled, onClick)
}

internal class ActionButton(
    val modifier: Modifier,
    val enabled: Boolean,
    val onClick: () -> Unit,
)
