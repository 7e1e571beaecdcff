/*
 * Bundles a modifier, drawable, string resource and click callback, and its composable invoke
 * renders them through OpenCloseItem.
 */
package ui.main.head

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

@Composable
internal operator fun IconTextButton.invoke() {
    // Arguments are passed positionally, so their order must match OpenCloseItem's parameters.
    OpenCloseItem(modifier, icon, text, onClick)
}

internal class IconTextButton(
    val modifier: Modifier,
    val icon: DrawableResource,
    val text: StringResource,
    val onClick: () -> Unit,
)
