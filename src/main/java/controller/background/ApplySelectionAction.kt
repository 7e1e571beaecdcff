/*
 * Applies a picked color through the owner's preColor, then clears the selected table entry and
 * redraws. Nothing changes when either painter is missing.
 */
package controller.background

import androidx.compose.ui.graphics.Color

/**
 * 将所选颜色应用为背景，取消当前选中的背景条目并通知刷新。
 */
internal class ApplySelectionAction(
    private val owner: BackgroundController,
) : (Color) -> Unit {
    override fun invoke(color: Color) {
        val background = owner.render.currentPainter ?: return
        val painter = owner.painter ?: return
        // A painter with no transform box is treated as unrotated, so 0f is passed.
        val rotation = painter.transformBox?.rotation ?: 0f

        with(owner) {
            preColor(color, painter, background, rotation)
        }
        owner.selectedBackground.value = null
        owner.loadingState.enabledState.value = true
        owner.invalidate()
    }
}
