/*
 * Holds an image-presence check and an export callback, and draws them as an ExportItem indented
 * 16dp.
 */
package ui.main.head

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal operator fun ExportImageAction.invoke(scope: LazyItemScope) {
    ExportItem(
        modifier = Modifier.padding(start = 16.dp),
        hasImage(),
        onClick = exportImage
    )
}

internal class ExportImageAction(
    val hasImage: () -> Boolean,
    val exportImage: () -> Unit,
)
