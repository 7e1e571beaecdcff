/*
 * Composable function object that draws one drawable resource as a 24 dp image with no content
 * description, with the caller's modifier added on.
 */
package ui.main.head

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.DrawableResource
import utils.popup.painterResource

internal class IconComposable(
    private val icon: DrawableResource,
    private val enabledModifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The fixed size is applied first and the caller's modifier is chained after it through
        // then, so styling such as alpha is added to the 24 dp box.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .then(enabledModifier),
        )
    }
}
