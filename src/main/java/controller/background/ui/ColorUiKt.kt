/*
 * Draws a solid-color picker with a header row and two rows of three square swatches taken from
 * controller.palette. The header shows a label and a clickable "more" link that calls onClickMore.
 * Tapping a swatch passes its Color to onClickColor. The selection mark appears on any swatch
 * whose color equals the color held in controller.painter's colorState. A remembered counter,
 * bumped by a LaunchedEffect keyed on that state, is read inside each swatch so the marks follow
 * color changes.
 */
package controller.background.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import controller.background.BackgroundController
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.more
import com.ralbenex.photoretouch.resources.iconBgNext
import com.ralbenex.photoretouch.resources.pureColor
import org.jetbrains.compose.resources.stringResource
import utils.popup.painterResource

/**
 * Needs at least six palette entries, because both slices index directly and throw
 * IndexOutOfBoundsException when an index is missing.
 */
@Composable
fun ColorUi(
    controller: BackgroundController,
    onClickMore: () -> Unit,
    onClickColor: (Color) -> Unit
) {
    // Bumped whenever the selected color changes so the selection marks are redrawn
    val refresh = remember { mutableStateOf(0f) }
    // The effect also runs on first composition, so refresh goes from 0 to 1 at once and then
    // rises by one for each new key value.
    LaunchedEffect(controller.painter?.colorState?.value) {
        refresh.value += 1f
    }

    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Text(
                stringResource(Res.string.pureColor),
                Modifier.fillMaxHeight(),
                color = Color(0xFF3F4555),
                fontSize = 12.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
                lineHeight = 12.sp
            )
            // The label and the arrow icon share one clickable Row, so tapping either one calls
            // onClickMore.
            Row(
                Modifier
                    .align(Alignment.CenterVertically)
                    .clickable(onClick = {
                        onClickMore()
                    }),
                Arrangement.Start,
                Alignment.CenterVertically
            ) {
                Text(
                    stringResource(Res.string.more),
                    Modifier.align(Alignment.CenterVertically),
                    color = Color(0xFF878B95),
                    fontSize = 12.sp,
                    lineHeight = 12.sp
                )
                Image(
                    painterResource(Res.drawable.iconBgNext),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .size(14.dp)
                        .align(Alignment.CenterVertically)
                )
            }
        }
        // With weight(1f) and 8dp spacing, each of the three swatches gets a third of the width
        // left after 16dp of gaps. On a 320dp width that is about 101.3dp, and aspectRatio(1f)
        // makes each swatch that tall as well.
        Row(
            Modifier
                .padding(top = 10.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Only indices 0, 1 and 2 go in this row, and any entries after index 5 are never
            // shown.
            controller.palette.slice(0..2).forEach { item ->
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f)
                        .shadow(4.dp, RoundedCornerShape(14.dp))
                        .background(item, RoundedCornerShape(12.dp))
                        .clip(RoundedCornerShape(10.dp))
                        .clickable {
                            // The click only reports the color, and the selection mark moves only
                            // after the painter's colorState changes.
                            onClickColor(item)
                        },
                ) {
                    // The check is always true, because refresh starts at 0 and only increases.
                    // Its purpose is to read the state so the swatch content recomposes when
                    // refresh changes.
                    if (refresh.value >= 0f) {
                        // If painter or colorState is null, the comparison is against null, so no
                        // swatch is marked.
                        if (controller.painter?.colorState?.value?.color == item)
                            DrawSelectState()
                    }
                }
            }
        }
        Row(
            Modifier
                .padding(top = 10.dp, bottom = 10.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The second row takes indices 3, 4 and 5, with the same layout and selection logic as
            // the first row.
            controller.palette.slice(3..5).forEach { item ->
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f)
                        .shadow(4.dp, RoundedCornerShape(14.dp))
                        .background(item, RoundedCornerShape(12.dp))
                        .clip(RoundedCornerShape(10.dp))
                        .clickable {
                            onClickColor(item)
                        },
                ) {
                    if (refresh.value >= 0f) {
                        if (controller.painter?.colorState?.value?.color == item)
                            DrawSelectState()
                    }
                }
            }
        }
    }
}
