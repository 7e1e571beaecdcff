/*
 * Lazy-list item that draws the redo entry through LeftItem, with the redo icon and label, and
 * passes onRedo through as the click handler.
 */
package ui.main.head

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.iconRedo
import com.ralbenex.photoretouch.resources.redo

class RedoButtonItem(
    private val isRedoEnabled: () -> Boolean,
    private val hasImage: () -> Boolean,
    private val ifOnlyShowCompare: () -> Boolean,
    private val onRedo: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Both flags are ANDed with hasImage, so when no image is loaded the item is disabled and
        // ifOnlyShowCompare is false, even if its supplier returns true.
        LeftItem(
            icon = Res.drawable.iconRedo,
            promptRes = Res.string.redo,
            enabled = isRedoEnabled() && hasImage(),
            ifOnlyShowCompare = (ifOnlyShowCompare() && hasImage()),
            onClick = onRedo
        )
    }
}
