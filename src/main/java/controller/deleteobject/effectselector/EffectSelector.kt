/*
 * Draws a white, rounded horizontal bar of effect choices that collapses behind an arrow toggle.
 * EffectSelector decides whether anything is drawn, shows the optional guide, and animates the
 * arrow and the row open or closed from state.isVisible. EffectRow lays the items out in a
 * scrollable LazyRow with a scrollbar sized to the content. Item and ItemImageState draw each
 * entry, picking a spinner, a retry icon or the effect image, and tinting it and its label when
 * selected. Every pick is passed up through onClickEffect; only the new-function flag is cleared
 * here.
 */
package controller.deleteobject.effectselector

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.HorizontalScrollbar
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.icEffectRetry
import kotlinx.coroutines.launch
import ui.widget.ChrysanthemumLoading
import ui.widget.AutoSizeText
import utils.popup.painterResource as rememberPainterResource

@Composable
fun EffectSelector(
    modifier: Modifier = Modifier,
    state: EffectSelectorState,
    onClickEffect: (EffectItem) -> Unit,
) {

    // Nothing is drawn unless state.isLoading is true; in that case the function returns before
    // any layout or remembered state is created.
    if (!state.isLoading) {
        return
    }

    Row(
        modifier = modifier
            .height(90.dp)
            .background(Color.White, RoundedCornerShape(6.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        // The guide is shown only while this state's value is true; its completion callback
        // suspends on awaitGuideShown in a scope tied to this composition, so leaving the
        // composition cancels that wait.
        val isShowGuide = state.getShowGuideState()
        val guideScope = rememberCoroutineScope()

        if (isShowGuide.value) {
            EffectGuide {
                guideScope.launch {
                    state.awaitGuideShown()
                }
            }
        }


        // The arrow turns 180 degrees while the row is open and back to 0 when it is closed,
        // animating between the two.
        val arrowAngle by animateFloatAsState(if (state.isVisible) 180f else 0f)
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier
                .width(46.dp)
                .fillMaxHeight()
                .clickable { state.isVisible = !state.isVisible }
                .padding(start = 6.dp)
                .wrapContentSize(align = Alignment.Center)
                .size(20.dp)
                .graphicsLayer {
                    // The animated angle is read inside the graphicsLayer block, so each animation
                    // frame updates only the layer.
                    rotationZ = arrowAngle
                }
        )

        // The item row slides open and closed horizontally whenever the arrow click flips
        // state.isVisible.
        AnimatedVisibility(
            visible = state.isVisible,
            enter = expandHorizontally(),
            exit = shrinkHorizontally()
        ) {
            EffectRow(state, onClickEffect)
        }
    }
}

@Composable
fun EffectRow(
    state: EffectSelectorState,
    onClickEffect: (EffectItem) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // A thin grey divider between the arrow and the items, centred vertically.
        Spacer(
            Modifier
                .width(1.dp)
                .height(42.dp)
                .background(Color(0xFFE0E0E0))
                .align(Alignment.CenterVertically)
        )

        Column {

            // The starting scroll position is computed once, on first composition. If the selected
            // effect is not in the list, indexOfEffect gives -1 and the row starts at index 0.
            val listState = remember {
                val currentIndex: Int = state.indexOfEffect(state.selectedEffectType).let {
                    if (it == -1) 0 else it
                }
                LazyListState(currentIndex)
            }

            // Width of all items plus the spacing between them
            val rowWidth = remember(state) {
                derivedStateOf {
                    // The width is the sum of the items plus the gaps between them. For example, 5
                    // items give 5 × 65 + 4 × 8 = 357 dp.
                    65.dp * state.effectItems.size + (state.effectItems.size - 1) * 8.dp
                }
            }

            LazyRow(
                state = listState,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Items are keyed by effectType, so the lazy list needs each effect type to appear
                // only once in effectItems.
                items(
                    state.effectItems,
                    key = { it.effectType },
                    contentType = { it.currentIndex },
                ) { item ->

                    Item(
                        item,
                        state.selectedEffectType == item.effectType
                    ) {
                        onClickEffect(item)
                    }
                }
            }

            // The scrollbar shares listState with the row and is capped at the content width, so
            // it is never wider than the items.
            HorizontalScrollbar(
                adapter = rememberScrollbarAdapter(listState),
                modifier = Modifier.widthIn(max = rowWidth.value)
            )

        }
    }
}

@Composable
fun Item(
    item: EffectItem,
    isSelected: Boolean,
    onClick: () -> Unit
) {

    Column(
        modifier = Modifier
            .width(65.dp)
            .height(60.dp)
            .clickable {
                // The click is reported to the caller first, and only after that is the item's
                // new-function badge flag cleared.
                onClick()
                item.clearNewFuncFlag()
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Box(
            modifier = Modifier.size(32.dp)
        ) {
            ItemImageState(item, isSelected)

            // The badge is nudged 11 dp right and 6 dp up, so it hangs over the top-right corner
            // of the 32 dp icon box.
            if (item.isNewFuncActive)
                Image(
                    painter = rememberPainterResource(item.newFuncTag),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(22.dp, 12.dp)
                        .offset(x = 11.dp, y = -6.dp)
                )
        }


        // The label uses the same selection rule as the icon tint: selectedColor when selected,
        // the plain color otherwise.
        val color = if (isSelected) item.selectedColor else item.color

        AutoSizeText(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight(Alignment.Bottom)
                .fillMaxWidth(),
            text = item.getNameStringResource(),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            color = color,
            maxLines = 1
        )
    }
}

@Composable
private fun ItemImageState(
    effectItem: EffectItem,
    isSelected: Boolean
) {
    // While the effect is rendering, a loading spinner on a dark rounded square replaces the image
    // entirely.
    if (effectItem.isRendering) {
        ChrysanthemumLoading(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Color(0xFF3B4151),
                    shape = RoundedCornerShape(30)
                )
                .padding(5.dp),
            strokeWidth = 1.5.dp
        )

    } else {

        // A failed effect shows the retry icon instead of its own image.
        val resource by remember {
            derivedStateOf {
                if (effectItem.hasFailed)
                    Res.drawable.icEffectRetry else effectItem.imageRes
            }
        }

        // This is re-remembered whenever isSelected changes. The tint is applied only to a
        // selected effect that has not failed; failed or unselected images are drawn without a
        // color filter.
        val tint by remember(isSelected) {
            derivedStateOf {
                if (effectItem.hasFailed || (!isSelected)) null else ColorFilter.tint(color = effectItem.selectedColor)
            }
        }

        Image(
            rememberPainterResource(resource),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            colorFilter = tint
        )
    }
}
