/*
 * Holds an enabled flag and click callback; its composable invoke forwards both to
 * MoveScaleModeButton.
 */
package ui.main.head

import androidx.compose.runtime.Composable

@Composable
internal operator fun EnabledActionButton.invoke() {
    MoveScaleModeButton(enabled, onClick)
}

internal class EnabledActionButton(
    val enabled: Boolean,
    val onClick: () -> Unit,
)
