/*
 * Draws a white, rounded crop panel as a four-column grid: aspect-ratio choices, a thin divider,
 * four crop actions, and then Cancel and Apply buttons. The panel keeps no selection of its own.
 * The caller passes the icon of the current ratio, and an entry is highlighted when its icon
 * equals that value. Clicks only go out through the callbacks, so the highlight moves only after
 * the caller recomposes with a new currentAspectRatio. The last four entries of aspectRatioList
 * are always drawn as actions, and every entry before them is drawn as a ratio.
 */
package controller.crop.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.onPointerEvent
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.application
import com.ralbenex.photoretouch.resources.cancel
import controller.crop.model.CropRatio
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.stringResource
import utils.popup.painterResource

/**
 * The opt-in is required because onPointerEvent is experimental. Ratio entries report through
 * onClickCropRatio and the trailing four entries through onClickCropAction, so the caller can tell
 * the two groups apart by callback alone.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CropUi(
    currentAspectRatio: DrawableResource,
    aspectRatioList: List<CropRatio>,
    onClickCropRatio: (CropRatio) -> Unit,
    onClickCropAction: (CropRatio) -> Unit,
    onClickCancel: () -> Unit,
    onClickApply: () -> Unit,
    canApply: MutableState<Boolean>
) {
    // The same blue is used for the selected ratio's icon, its title and an enabled Apply button,
    // so the selected state reads as one colour.
    val selectColorFilter = ColorFilter.tint(Color(0xFF3D73FF))
    // Reading canApply.value during composition subscribes this composable to it, so toggling the
    // state recomposes and switches between full blue and the same blue at 0x80 alpha. Only the
    // colour depends on canApply; the Apply click handler is attached in both cases.
    val applyColor = when (canApply.value) {
        true -> Color(0xFF3D73FF)
        false -> Color(0x803D73FF)
    }
    // The first padding sits outside the white rounded background and the second sits inside it,
    // which gives a 10dp margin around a padded card.
    Column(
        modifier = Modifier
            .padding(horizontal = 10.dp)
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(start = 16.dp, end = 16.dp, top = 14.dp, bottom = 20.dp)
    ) {
        // Fixed(4) sets the column count, and the full-width rows further down use GridItemSpan(4)
        // to match it. Changing one without the other would break the divider and button rows.
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier
                .padding(top = 14.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // All entries except the last four are aspect ratios; the last four are crop actions.
            items(count = aspectRatioList.size - 4) { index ->
                val ratioItem = aspectRatioList.getOrNull(index)
                // getOrNull keeps an out-of-range index from throwing. For example, with 10
                // entries, indices 0 to 5 render here as ratios and entries 6 to 9 are left for
                // the action section.
                ratioItem?.let {
                    Column(
                        modifier = Modifier.clickable {
                            onClickCropRatio(ratioItem)
                        }
                    ) {
                        // Selection compares DrawableResource values, not the CropRatio objects,
                        // so two ratios that share an icon would both show as selected. For
                        // example, if currentAspectRatio is entry 2's icon, only entry 2 gets the
                        // blue tint and title, and the rest show untinted icons with grey text.
                        val isSelect = currentAspectRatio == ratioItem.icon
                        // An entry with a null icon or title simply omits that part, and its
                        // column stays clickable.
                        ratioItem.icon?.let {
                            Image(
                                painter = painterResource(it),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(top = 7.dp)
                                    .size(24.dp)
                                    .aspectRatio(1f)
                                    .align(Alignment.CenterHorizontally),
                                colorFilter = if (isSelect) selectColorFilter else null
                            )
                        }
                        ratioItem.title?.let {
                            Text(
                                text = stringResource(it),
                                modifier = Modifier
                                    .padding(top = 6.dp)
                                    .align(Alignment.CenterHorizontally),
                                color = if (isSelect) Color(0xFF3D73FF) else Color(0xFF878B95),
                                fontSize = 11.sp,
                                fontWeight = FontWeight(500),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.caption
                            )
                        }
                    }
                }
            }
            // A full-span item cannot share a row, so it always starts a new line. With 6 ratios,
            // the grid shows one row of 4 and one row of 2 before this divider.
            item(span = { GridItemSpan(4) }) {
                Spacer(
                    modifier = Modifier
                        .padding(top = 13.dp)
                        .fillMaxWidth()
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(
                            color = Color(0xFFeeeeee),
                            shape = RoundedCornerShape(percent = 50)
                        )
                )
            }
            // takeLast(4) maps indices 0 to 3 onto positions size-4 to size-1. If the list has
            // fewer than four entries, takeLast returns them all and getOrNull skips the missing
            // slots.
            items(count = 4) { index ->
                val ratioItem = aspectRatioList.takeLast(4).getOrNull(index)
                ratioItem?.let {
                    // Each action item remembers its own hover colour, which starts grey. Enter
                    // sets it to blue and Exit restores grey, so at most the hovered item is
                    // highlighted.
                    val textAndImageColor = remember { mutableStateOf(Color(0xFF878B95)) }
                    Column(
                        modifier = Modifier.clickable {
                            // Actions have no selected state; only the pointer hover changes their
                            // look, and the click passes the entry itself to the caller.
                            onClickCropAction(ratioItem)
                        }
                            .pointerHoverIcon(PointerIcon.Hand)
                            .onPointerEvent(
                                eventType = PointerEventType.Enter,
                                onEvent = {
                                    textAndImageColor.value = Color(0xFF3D73FF)
                                }
                            )
                            .onPointerEvent(
                                eventType = PointerEventType.Exit,
                                onEvent = {
                                    textAndImageColor.value = Color(0xFF878B95)
                                }
                            )
                    ) {
                        // The icon tint and the title colour below both read textAndImageColor, so
                        // they change together on hover.
                        ratioItem.icon?.let {
                            Image(
                                painter = painterResource(it),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(top = 3.dp)
                                    .size(24.dp)
                                    .aspectRatio(1f)
                                    .align(Alignment.CenterHorizontally),
                                colorFilter = ColorFilter.tint(textAndImageColor.value)
                            )
                        }
                        ratioItem.title?.let {
                            Text(
                                text = stringResource(it),
                                modifier = Modifier
                                    .padding(top = 6.dp)
                                    .align(Alignment.CenterHorizontally),
                                color = textAndImageColor.value,
                                fontSize = 11.sp,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.caption
                            )
                        }
                    }
                }
            }
            // The Cancel and Apply buttons each take weight 1f inside a full-span row, which
            // splits the width into equal halves with a 10dp gap.
            item(span = { GridItemSpan(4) }) {
                Row(
                    modifier = Modifier
                        .padding(top = 3.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .border(
                                width = 1.dp,
                                color = Color(0xFFE0E0E0),
                                shape = RoundedCornerShape(6.dp)
                            )
                            .clickable(onClick = onClickCancel)
                    ) {
                        // Cancel keeps fixed black text and a grey border whatever canApply holds.
                        Text(
                            text = stringResource(Res.string.cancel),
                            modifier = Modifier
                                .padding(top = 12.dp, bottom = 11.dp)
                                .align(Alignment.Center),
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W500,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.caption
                        )
                    }
                    // The Apply border and label both use applyColor, so the whole button dims
                    // together when canApply is false.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .border(
                                width = 1.dp,
                                color = applyColor,
                                shape = RoundedCornerShape(size = 6.dp)
                            )
                            .clickable(onClick = onClickApply)
                    ) {
                        Text(
                            text = stringResource(Res.string.application),
                            modifier = Modifier
                                .padding(top = 12.dp, bottom = 11.dp)
                                .align(Alignment.Center),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W500,
                            textAlign = TextAlign.Center,
                            color = applyColor,
                            style = MaterialTheme.typography.caption,
                        )
                    }
                }
            }
        }
    }
}
