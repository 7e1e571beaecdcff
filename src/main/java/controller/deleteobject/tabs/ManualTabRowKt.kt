/*
 * Draws a segmented control for choosing a manual editing mode, where the caller owns the selected
 * mode and gets clicks back through onChangeMode. The selected mode is turned into a tab index.
 * That index places a white rounded indicator behind the tabs and decides where thin dividers go.
 * Each label is drawn by TabText, coloured by whether its tab is selected.
 */
package controller.deleteobject.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.eraser
import com.ralbenex.photoretouch.resources.lasso
import com.ralbenex.photoretouch.resources.pen
import org.jetbrains.compose.resources.stringResource

@Composable
fun ManualTabRow(
    modifier: Modifier = Modifier,
    tabItem: List<ManualModeTabItem> = remember {
        // The default list has modes 0, 1 and 2 in list order. It is remembered, so it is not
        // rebuilt on every recomposition.
        listOf(
            ManualModeTabItem(
                mode = 0,
                name = Res.string.pen
            ),
            ManualModeTabItem(
                mode = 1,
                name = Res.string.lasso
            ),
            ManualModeTabItem(
                mode = 2,
                name = Res.string.eraser
            )
        )
    },
    selectedTabMode: Int,
    onChangeMode: (Int) -> Unit
) {

    // Holds the latest selectedTabMode in a State, so the derivedStateOf block below, created only
    // once, still reads new values.
    val selectedMode by rememberUpdatedState(selectedTabMode)

    val selectedTabIndex by remember {
        // Finds the position of the first item with the selected mode; with the default list, mode
        // 2 gives index 2.
        derivedStateOf { tabItem.indexOfFirst { it.mode == selectedMode } }
    }

    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier.clip(RoundedCornerShape(6.dp)),
        backgroundColor = Color(0xFFF5F5F6),
        indicator = { tabPos ->
            Box(
                modifier = with(TabRowDefaults) {
                    // zIndex(-1f) keeps the indicator behind the labels. tabIndicatorOffset moves
                    // and sizes it to the selected tab. The 2.dp padding lets the grey row show
                    // around it.
                    Modifier
                        .zIndex(-1f)
                        .tabIndicatorOffset(tabPos[selectedTabIndex])
                        .fillMaxSize()
                        .padding(2.dp)
                        .shadow(
                            elevation = 1.dp,
                            shape = RoundedCornerShape(6.dp),
                            clip = true
                        )
                        .background(Color.White)
                }
            )

            // Vertical dividers only between tabs that do not border the selected one
            for (l in tabPos.indices) {
                val r = l - 1
                // A divider goes at the left edge of tab l only when neither tab l nor tab l-1 is
                // selected. With three tabs and tab 0 selected, only l=2 passes. With tab 1
                // selected, none pass. l=0 is always skipped, since no tab lies to its left.
                if (l != selectedTabIndex && r != selectedTabIndex && r >= 0) {
                    val div = 1.dp

                    // Shifting by half the width centres the 1.dp line on the tab boundary; it
                    // spans 80% of the row height.
                    Spacer(
                        modifier = Modifier
                            .wrapContentSize(Alignment.CenterStart)
                            .offset(
                                x = tabPos[l].left - div / 2f,
                                y = 0.dp
                            )
                            .fillMaxHeight(0.8f)
                            .width(div)
                            .background(Color(0xFFE0E0E0))
                    )

                }
            }

        }
    ) {
        // Tabs are emitted in list order, so x lines up with tabPos and selectedTabIndex. A click
        // reports the item's mode, not its index.
        for (x in tabItem.indices) {
            val item = tabItem[x]
            val name = stringResource(item.name)
            TabText(
                text = name,
                selected = x == selectedTabIndex,
                onClick = { onChangeMode(item.mode) }
            )
        }
    }
}

@Composable
fun TabText(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val cc = Color(0xFF3D73FF)
    val uc = Color(0xFF878B95)
    // The label colour comes from the selected parameter and is set directly on the Text.
    val color = if (selected) cc else uc
    Tab(
        selected = true,
        onClick = onClick,
        modifier = Modifier.clip(RoundedCornerShape(6.dp)),
        selectedContentColor = cc,
        unselectedContentColor = uc
    ) {
        Text(
            text = text,
            fontSize = 12.sp,
            color = color,
            lineHeight = 12.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }
}
