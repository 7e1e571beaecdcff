/*
 * Wraps the Material toggle button so that one call sets its size, its checked icons and a dimmed
 * look when disabled.
 */
package ui.widget

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import org.jetbrains.compose.resources.DrawableResource
import utils.popup.painterResource

/**
 * Icon button that shows iconOn while checked and iconOff otherwise; a click hands the flipped state to onCheckedChange.
 */
@Composable
fun ToggleIconButton(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    size: DpSize,
    enabled: Boolean = true,
    iconOn: DrawableResource,
    iconOff: DrawableResource,
) {
    // A disabled button stays in the layout but is drawn at 40% opacity, and the size is applied
    // after the caller's modifier.
    IconToggleButton(checked, onCheckedChange, modifier.size(size).alpha(if (enabled) 1f else 0.4f), enabled) {
        // An unspecified tint keeps the drawable's own colours.
        Icon(painterResource(if (checked) iconOn else iconOff), null, tint = Color.Unspecified)
    }
}
