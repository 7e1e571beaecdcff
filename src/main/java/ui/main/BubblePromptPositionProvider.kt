/*
 * Positions a popup at an offset relative to its anchor's top-left corner, with the offset kept in
 * Compose state. The offset changes only through changeBubblePromptPosition. The window size,
 * layout direction and popup size are not used.
 */
package ui.main

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.math.roundToInt

class BubblePromptPositionProvider(private val state: MainScreenState) :
    PopupPositionProvider {

    /**
     * The prompt is enabled while no image source exists.
     */
    val isPromptEnabled: Boolean
        get() = !state.hasImageSource.value

    /**
     * This getter reads positionState on each access, so declaring it before positionState is
     * fine.
     */
    private val position get() = positionState.value
    private val positionState = mutableStateOf(Offset.Zero)

    val interactionSource = MutableInteractionSource()

    @JvmName("changeBubblePromptPosition")
    fun changeBubblePromptPosition(position: Offset) {
        positionState.value = position
    }

    override fun calculatePosition(
        anchorBounds: IntRect, windowSize: IntSize,
        layoutDirection: LayoutDirection, popupContentSize: IntSize
    ): IntOffset {
        // Each coordinate is rounded and shifted by 10 px. For example, anchor left 100 and x 25.6
        // give 100 + 26 + 10 = 136.
        val x = anchorBounds.left +
                position.x.roundToInt() + 10
        val y = anchorBounds.top +
                position.y.roundToInt() + 10
        return IntOffset(x, y)
    }
}
