package controller.background.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.PlatformContext
import coil3.SingletonImageLoader
import coil3.annotation.ExperimentalCoilApi
import coil3.compose.AsyncImage

import com.ralbenex.photoretouch.database.BackgroundTable
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.icBbDownload
import com.ralbenex.photoretouch.resources.iconBgNext
import com.ralbenex.photoretouch.resources.iconBgPlacehodler
import com.ralbenex.photoretouch.resources.more

import controller.background.BackgroundController
import controller.background.BackgroundGroupBean

import org.jetbrains.compose.resources.stringResource

import utils.popup.painterResource

/**
 * 背景Grid渲染
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BackgroundGroupRow(
    controller: BackgroundController,
    item: BackgroundGroupBean,
    onClickBgMore: (BackgroundGroupBean) -> Unit,
    onClickBg: (BackgroundTable) -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // head
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.fillMaxHeight(),
                color = Color(0xFF3F4555),
                text = controller.parseLocalizedName(item.names) ?: "",
                fontSize = 12.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
                lineHeight = 12.sp,
            )

            Row(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .clickable { onClickBgMore(item) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    color = Color(0xFF878B95),
                    text = stringResource(Res.string.more),
                    fontSize = 12.sp,
                    lineHeight = 12.sp,
                )

                Image(
                    painter = Res.drawable.iconBgNext.painterResource(),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .size(14.dp)
                        .align(Alignment.CenterVertically),

                    )
            }
        }

        // body
        FlowRow(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            maxItemsInEachRow = 3
        ) {
            // at most the first six backgrounds of the group
            val backgroundList = item.backgroundList
            // Caps the loop at six tiles, two rows of three. With 4 backgrounds this gives 3 and
            // shows all four; with 10 it gives 5 and shows six. An empty list gives -1, so 0..-1
            // is an empty range and no tile is drawn.
            val lastIndex = 5.coerceAtMost(backgroundList.size - 1)
            for (index in 0..lastIndex) {
                val bg = backgroundList[index]
                // Weight shares each row's width among its tiles, so a last row with fewer than
                // three tiles gets wider squares. The shadow comes before the clip, so the shadow
                // is not cut off by it.
                Box(
                    modifier = Modifier
                        .shadow(4.dp, shape = RoundedCornerShape(14.dp))
                        .weight(1f)
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(12.dp))
                        .clickable {
                            onClickBg(bg)
                        },
                    contentAlignment = Alignment.TopStart
                ) {

                    // The same drawable shows while loading and when loading fails.
                    val placeholder = Res.drawable.iconBgPlacehodler.painterResource()
                    val error = Res.drawable.iconBgPlacehodler.painterResource()
                    val scale = ContentScale.Crop

                    AsyncImage(
                        model = bg.small,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth(),
                        placeholder = placeholder,
                        error = error,
                        contentScale = scale
                    )

                    // The selected mark takes precedence over the badge. The badge is only drawn
                    // when the big image is not on disk, even if the small preview has loaded.
                    if (controller.selectedBackground.value == bg) {
                        DrawSelectState()
                    } else if (!isCached(bg.big)) {
                        Image(
                            painter = Res.drawable.icBbDownload.painterResource(),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(start = 4.dp, bottom = 4.dp)
                                .size(14.dp)
                                .background(
                                    brush = Brush.linearGradient(listOf(Color(0.0f, 0.0f, 0.0f, 0.80f), Color(0.306f, 0.306f, 0.306f, 0.80f))),
                                    shape = CircleShape
                                )
                                .padding(1.dp)

                        )
                    }
                }
            }
        }
    }

}


/**
 * 校验是否下载过挑窜
 */
@OptIn(ExperimentalCoilApi::class)
fun isCached(key: String): Boolean {
    return try {
        // A snapshot means the key is in the disk cache. It is closed at once so the entry is not
        // held open, and the return leaves isCached itself with true. A null disk cache or a null
        // snapshot falls through to false.
        SingletonImageLoader.get(PlatformContext.INSTANCE).diskCache?.openSnapshot(key)?.let {
            it.close()
            return true
        }
        false
    } catch (e: Exception) {
        // Any failure while reading the cache counts as not cached, so the tile shows the download
        // badge.
        false
    }
}
