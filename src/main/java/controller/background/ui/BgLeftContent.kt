package controller.background.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.customBackground
import com.ralbenex.photoretouch.resources.iconBgAdd
import com.ralbenex.photoretouch.resources.iconBgSelected
import com.ralbenex.photoretouch.database.BackgroundTable
import controller.background.BackgroundController
import org.jetbrains.compose.resources.stringResource
import utils.popup.painterResource

@Composable
fun BgLeftContent(
    controller: BackgroundController,
    onClickColor: (Color) -> Unit,
    onClickBg: (BackgroundTable) -> Unit,
    onClickCustom: () -> Unit,
    onClickRemoveBg: () -> Unit
) {

    // Hoisted here rather than inside showFieldsBackground so the list's scroll position survives
    // while the grid view replaces it and comes back. The grid state in showAllBackground is
    // created anew each time it enters composition.
    val fieldsListState = rememberLazyListState()

    Box {

        // Loading false shows the grouped list. Loading true shows the grid for the single group
        // named by region.
        if (!controller.loading.value)
            showFieldsBackground(
                controller, fieldsListState,
                onClickColor, onClickBg, onClickCustom
            )
        else
            showAllBackground(
                controller,
                onClickColor, onClickBg, onClickCustom
            )
        // Declared after the list so it is drawn on top of it at the bottom. Its 70 dp height
        // matches the lists' bottom padding, so their last items are not covered.
        BgRemoveBg(
            modifier = Modifier.fillMaxWidth().height(70.dp)
                .align(Alignment.BottomCenter)
                .background(Color.White),
            controller = controller,
            onExecute = { onClickRemoveBg() }
        )
    }
}


@Composable
fun showFieldsBackground(
    controller: BackgroundController,
    listState: LazyListState,
    onClickColor: (Color) -> Unit,
    onClickBg: (BackgroundTable) -> Unit,
    onClickCustom: () -> Unit
) {
    Column(
        Modifier.fillMaxWidth().background(Color.White)
            .padding(start = 16.dp),
        Arrangement.Top,
        Alignment.Start
    ) {
        // 自定义背景
        CustomBg { onClickCustom() }
        // 背景列表
        Box(
            Modifier.padding(bottom = 70.dp, top = 9.dp)
                .fillMaxWidth().background(Color.White), contentAlignment = Alignment.TopStart
        ) {

            LazyColumn(
                state = listState, modifier = Modifier.padding(end = 16.dp),
                verticalArrangement = Arrangement.spacedBy(9.dp)
            ) {
                // The solid-colour row always comes first, ahead of the background groups.
                item {
                    SolidColorItemContent(controller) { onClickColor(it) }
                }
                val states = controller.lifecycleState
                items(states) { group ->
                    BackgroundGroupItem(group, onClickItem = {
                        onClickBg(it)
                    }, controller)
                }
            }
            // Shares listState with the LazyColumn, so the thumb follows its scroll. The 2 dp end
            // padding keeps it within the list's 16 dp end gutter.
            VerticalScrollbar(
                adapter = rememberScrollbarAdapter(listState), modifier = Modifier.padding(end = 2.dp).align(
                    Alignment.CenterEnd
                )
            )
        }
    }
}

@Composable
fun showAllBackground(
    controller: BackgroundController,
    onClickColor: (Color) -> Unit,
    onClickBg: (BackgroundTable) -> Unit,
    onClickCustom: () -> Unit
) {
    Column(
        Modifier.fillMaxWidth().background(Color.White)
            .padding(start = 16.dp),
        Arrangement.Top,
        Alignment.Start
    ) {
        // 自定义背景
        CustomBg { onClickCustom() }
        // 背景内容
        val listState = rememberLazyGridState()

        // Recomputed only when region or the groups read here change. Empty when region is null or
        // no group matches. If several groups share a className, the first one wins.
        val backgroundList by remember {
            derivedStateOf {
                controller.region.value?.let { className ->
                    val backgroundGroupBean = controller.lifecycleState.firstOrNull { bean ->
                        bean.className == className
                    }
                    backgroundGroupBean?.backgroundList ?: emptyList()
                } ?: emptyList()
            }
        }
        Box(
            Modifier.padding(bottom = 70.dp, top = 9.dp)
                .fillMaxWidth().background(Color.White), contentAlignment = Alignment.TopStart
        ) {

            LazyVerticalGrid(
                modifier = Modifier.padding(end = 16.dp).fillMaxWidth(),
                state = listState,
                columns = GridCells.Fixed(3),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // This value is compared against the group name "纯色" below, so region holds a
                // group name.
                val url = controller.region.value
                // Spans every column, so the label sits alone on its row above the three-column
                // grid.
                item(
                    span = {
                        GridItemSpan(maxLineSpan)
                    }
                ) {
                    ColorNameLabel(controller, url)
                }
                // 纯色分组显示颜色，其他分组显示背景图
                if (url == "纯色") {
                    // A null key keys cells by position. The empty contentType lambda returns
                    // Unit, so all cells share one content type.
                    items(
                        items = controller.palette,
                        key = null,
                        contentType = { item: Color ->

                        }) { color ->
                        BackgroundColorGridItem(
                            color,
                            onClick = { onClickColor(it) }, controller = controller
                        )
                    }
                } else {
                    val backgrounds = backgroundList
                    items(items = backgrounds, key = null, contentType = { item: BackgroundTable ->

                    }) { background ->
                        BackgroundGridItem(
                            background,
                            onClickItem = { onClickBg(it) },
                            controller
                        )
                    }
                }
                // Full-width spacer, so the last row does not end flush against the bottom
                // padding.
                item(
                    span = {
                        GridItemSpan(maxLineSpan)
                    }
                ) {

                    Spacer(Modifier.fillMaxWidth().height(20.dp))
                }

            }
            VerticalScrollbar(
                adapter = rememberScrollbarAdapter(listState), modifier = Modifier.padding(end = 2.dp).align(
                    Alignment.CenterEnd
                )
            )
        }
    }

}


// 自定义背景按钮
@Composable
fun CustomBg(onClickCustom: () -> Unit) {
    // Padding comes before background and clickable, so the margin stays outside both the grey
    // rounded tile and its click area.
    Box(
        Modifier.padding(end = 16.dp, bottom = 10.dp).fillMaxWidth().background(
            color = Color(0xFFE0E0E0), shape = RoundedCornerShape(6.dp)
        ).clickable(
            onClick = { onClickCustom() }
        ), contentAlignment = Alignment.TopStart
    ) {
        Row(
            Modifier.padding(vertical = 7.dp).align(Alignment.Center),
            Arrangement.Start,
            Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(Res.drawable.iconBgAdd), contentDescription = null,
                modifier = Modifier.size(18.dp).align(Alignment.CenterVertically)
            )
            Text(
                text = stringResource(Res.string.customBackground), modifier = Modifier.padding(
                    start = 8.dp
                ).align(Alignment.CenterVertically), color = Color(0xFF3F4555), fontSize = 12.sp,
                lineHeight = 12.sp
            )
        }
    }
}


/**
 * Must be used inside a Box, because the overlay fills the parent's bounds. The translucent dark
 * layer is drawn first and the check icon is centred over it; reversing the order would dim the
 * icon.
 */
@Composable
fun BoxScope.DrawSelectState(imageSize: Dp = 30.dp) {

    Spacer(
        Modifier.fillMaxSize()
            .background(
                color = Color(0x880F172A)
            )
    )

    Image(painterResource(Res.drawable.iconBgSelected),
        contentDescription = null,
        modifier = Modifier.align(
            Alignment.Center
        ).size(imageSize)
    )

}
