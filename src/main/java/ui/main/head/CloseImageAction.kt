/*
 * Holds the close-image callback and, when invoked as a composable, draws it as an OpenCloseItem
 * with the close icon and close-photo text.
 */
package ui.main.head

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.closePhoto
import com.ralbenex.photoretouch.resources.iconClose

@Composable
internal operator fun CloseImageAction.invoke(scope: LazyItemScope) {
    OpenCloseItem(
        modifier = Modifier.padding(start = 16.dp),
        icon = Res.drawable.iconClose,
        text = Res.string.closePhoto,
        onClick = onCloseImage
    )
}

internal class CloseImageAction(val onCloseImage: () -> Unit)
