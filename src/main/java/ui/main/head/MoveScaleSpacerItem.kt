/*
 * Lazy-list item that chooses between an empty spacer and the move/scale button from an Int mode,
 * which it reads through debounce with 100.
 */
package ui.main.head

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

class MoveScaleSpacerItem(
    private val moveScaleMode: () -> Int,
    private val onClickMoveScale: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {


        val moveScaleMode by debounce(this.moveScaleMode, 100)

        // With mode 0 only a spacer is drawn; mode 1 passes true to the button, and any other
        // value, such as 2, passes false.
        if (moveScaleMode == 0) {
            Spacer(Modifier)
        } else MoveScaleModeButton(
            moveScaleMode == 1, onClickMoveScale
        )
    }
}
