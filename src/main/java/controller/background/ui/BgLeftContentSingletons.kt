/*
 * Holds one shared composable lambda for lazy grid items, which puts an empty spacer across the
 * full width of its cell.
 */
package controller.background.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object BgLeftContentSingletons {
    // Full-width spacer item for the grid
    val lambda: @Composable LazyGridItemScope.() -> Unit = { Spacer(Modifier.fillMaxWidth()) }
}
