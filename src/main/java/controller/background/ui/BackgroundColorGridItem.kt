/*
 * Renders one square solid-color cell of a lazy grid, taking its color from items by index. A
 * click passes that color through a remembered ColorClickAction to onClick. The cell draws the
 * selection marker when its color equals the color held by the controller's painter.
 */
package controller.background.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import controller.background.BackgroundController

/**
 * 单个纯色格子渲染 Lambda。
 */
class BackgroundColorGridItem(
    private val items: List<Color>,
    private val onClick: (Color) -> Unit,
    private val controller: BackgroundController
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within items, otherwise the list lookup throws.
        val color = items[index]
        // Clip comes after background, so it shapes the click ripple and the marker rather than
        // the 12dp fill.
        Box(
            modifier = Modifier
                .shadow(4.dp, RoundedCornerShape(14.dp))
                .fillMaxWidth()
                .aspectRatio(1f)
                .background(color, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(10.dp))
                .clickable(onClick = remember(onClick, color) { ColorClickAction(onClick, color) }),
            contentAlignment = Alignment.TopStart
        ) {
            val painter = controller.painter
            // A null painter or null color state leaves c null, so no cell is marked.
            val c = painter?.colorState?.value?.color
            // Mark the cell whose color is the one currently applied
            if (c != null && c == color) {
                DrawSelectState()
            }
        }
    }
}
