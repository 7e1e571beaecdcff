package controller.background.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.ralbenex.photoretouch.database.BackgroundTable
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.icBbDownload
import com.ralbenex.photoretouch.resources.iconBgPlacehodler
import controller.background.BackgroundController
import utils.popup.painterResource

/**
 * Draws one background tile of a lazy grid; items must hold a BackgroundTable at every rendered
 * index.
 */
internal class BackgroundGridItem(
    private val items: List<*>,
    private val onItemClick: (BackgroundTable) -> Unit,
    private val controller: BackgroundController
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val bg = items[index]
        // A non-BackgroundTable element throws ClassCastException here; afterwards bg is
        // smart-cast to BackgroundTable.
        bg as BackgroundTable

        val tableShape: Shape = RoundedCornerShape(12.dp)
        // The shadow uses a 14dp corner while the content clips at 12dp, so the shadow outline is
        // rounder than the tile.
        Box(
            Modifier
                .shadow(4.dp, RoundedCornerShape(14.dp))
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(tableShape)
                .clickable(onClick = BackgroundClickAction(onItemClick, bg))
        ) {
            val modifier = Modifier.fillMaxWidth()
            // One placeholder serves both loading and error, so a failed load looks like a pending
            // one.
            AsyncImage(
                bg.small, null,
                modifier = modifier,
                placeholder = painterResource(Res.drawable.iconBgPlacehodler),
                error = painterResource(Res.drawable.iconBgPlacehodler),
                contentScale = ContentScale.Crop
            )
            // Selection is found by equality; a selected tile shows the selected state and never
            // the download badge.
            if (controller.selectedBackground.value == bg) {
                DrawSelectState()
            } else {
                // Not yet downloaded: show the download badge
                if (BackgroundGroupRow.isValidUrl(bg.big).not()) {
                    // The badge sits bottom-start on a dark circular gradient, padded 1dp inside
                    // its 14dp circle.
                    Image(
                        painterResource(Res.drawable.icBbDownload),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 4.dp, bottom = 4.dp)
                            .size(14.dp)
                            .background(
                                brush = Brush.linearGradient(
                                    listOf(
                                        Color(0f, 0f, 0f, 0.8f),
                                        Color(0.306f, 0.306f, 0.306f, 0.8f)
                                    )
                                ),
                                shape = CircleShape
                            )
                            .padding(1.dp)
                    )
                }
            }
        }
    }
}
