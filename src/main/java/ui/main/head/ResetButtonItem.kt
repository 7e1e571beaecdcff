/*
 * Lazy-list item that draws the reset entry through LeftItem, with the reset icon and label, and
 * passes onReset through as the click handler.
 */
package ui.main.head

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.iconReset
import com.ralbenex.photoretouch.resources.reset

class ResetButtonItem(
    private val isResetEnabled: () -> Boolean,
    private val hasImage: () -> Boolean,
    private val ifOnlyShowCompare: () -> Boolean,
    private val onReset: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {

        // The suppliers are read on every composition and each is ANDed with hasImage, so without
        // an image the item is disabled and ifOnlyShowCompare is false.
        LeftItem(
            icon = Res.drawable.iconReset,
            promptRes = Res.string.reset,
            enabled = isResetEnabled() && hasImage(),
            ifOnlyShowCompare = (ifOnlyShowCompare() && hasImage()),
            onClick = onReset
        )
    }
}
