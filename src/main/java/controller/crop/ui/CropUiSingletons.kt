/*
 * Holds one shared composable for lazy grid items that draws a thin grey divider.
 */
package controller.crop.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object CropUiSingletons {
    val dividerItem: @Composable LazyGridItemScope.() -> Unit = {
        Box(
            modifier = Modifier.padding(top = 3.dp).fillMaxWidth().height(0.5.dp)
                .background(Color(0xFFB7B9BF))
        )
    }
}
