/*
 * Holds the open-image callback and, when invoked as a composable, draws it as an OpenCloseItem
 * with the image icon and select-photo text.
 */
package ui.main.head

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.iconImage
import com.ralbenex.photoretouch.resources.selectPhoto

@Composable
internal operator fun OpenImageAction.invoke(scope: LazyItemScope) {
    OpenCloseItem(
        modifier = Modifier.padding(start = 30.dp),
        icon = Res.drawable.iconImage,
        text = Res.string.selectPhoto,
        onClick = onOpenImage
    )
}

internal class OpenImageAction(val onOpenImage: () -> Unit)
