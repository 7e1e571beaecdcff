/*
 * Lazy-list item that draws the undo entry through LeftItem, with the undo icon and label, and
 * passes onUndo through as the click handler.
 */
package ui.main.head

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.iconUndo
import com.ralbenex.photoretouch.resources.undo

class UndoButtonItem(
    private val isUndoEnabled: () -> Boolean,
    private val hasImage: () -> Boolean,
    private val ifOnlyShowCompare: () -> Boolean,
    private val onUndo: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Enabled needs both isUndoEnabled and hasImage to be true, and ifOnlyShowCompare is
        // likewise forced to false while hasImage returns false.
        LeftItem(
            icon = Res.drawable.iconUndo,
            promptRes = Res.string.undo,
            enabled = isUndoEnabled() && hasImage(),
            ifOnlyShowCompare = (ifOnlyShowCompare() && hasImage()),
            onClick = onUndo
        )
    }
}
