/*
 * Draws a vertical navigation menu of route items and decides their icon and title colors.
 * MainRoute reads the enabled flag, visible items and current route type from a
 * MainRouteController and passes them to MainRouteList. MainRouteList lays the items out in a
 * LazyColumn and works out each row's enabled and selected state. MainRouteItem then draws the
 * icon and title, asking MainRouteColors for both colors. A click calls onSelected, which
 * MainRoute forwards to controller.selectRoute.
 */
package ui.main.route

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.stringResource
import utils.popup.painterResource

/**
 *  菜单颜色的默认实现
 */
@Immutable
class DefaultMainRouteColors constructor(
  private val iconColor: Color?,
  private val disabledIconColor: Color?,
  private val selectedIconColor: Color?,
  private val titleColor: Color,
  private val disabledTitleColor: Color,
  private val selectedTitleColor: Color,
) : MainRouteColors {
  /**
   * A null result means MainRouteItem applies no ColorFilter. The disabled branch ignores
   * selected, so enabled=false with disableIcon set gives null even for the selected item. An
   * enabled, unselected item always gets iconColor, whatever icons it carries.
   */
  @Composable
  override fun iconTintColor(item: MainRouteItem, enabled: Boolean, selected: Boolean): State<Color?> {
    // 条目自带对应图标时不着色
    val targetValue = if (enabled) {
      if (selected) {
        if (item.selectedIcon != null) {
          null
        } else selectedIconColor
      } else {
        iconColor
      }
    } else {
      if (item.disableIcon != null) {
        null
      } else {
        disabledIconColor
      }
    }
    // rememberUpdatedState returns one remembered State whose value is replaced with the newest
    // choice on each recomposition.
    return rememberUpdatedState(targetValue)
  }

  @Composable
  override fun titleColor(
    item: MainRouteItem,
    enabled: Boolean,
    selected: Boolean,
  ): State<Color> {
    // Disabled takes priority over selected, so a disabled but selected item gets
    // disabledTitleColor.
    val targetValue = if (enabled) {
      if (selected) selectedTitleColor else titleColor
    } else {
      disabledTitleColor
    }
    return rememberUpdatedState(targetValue)
  }
}

@Composable
fun MainRoute(
  modifier: Modifier = Modifier,
  colors: MainRouteColors = MainRouteColorDefaults.mainRouteColor(),
  contentPadding: PaddingValues = PaddingValues(vertical = 72.dp),
  controller: MainRouteController
){
  // The list holds no selection of its own; a click only takes effect once selectRoute changes
  // what the controller reports.
  MainRouteList(
    modifier = modifier,
    enabledAll = controller.isEnabled,
    colors = colors,
    contentPadding = contentPadding,
    items = controller.visibleRouteItems,
    selectedRouteType = controller.currentRouteType,
    onSelected = {
      controller.selectRoute(it)
    }
  )
}

@Composable
fun MainRouteList(
  modifier: Modifier = Modifier,
  enabledAll: Boolean = true,
  colors: MainRouteColors = MainRouteColorDefaults.mainRouteColor(),
  contentPadding: PaddingValues = PaddingValues(vertical = 72.dp),
  items: List<MainRouteItem>, selectedRouteType:Int, onSelected :(MainRouteItem)-> Unit){
  LazyColumn(
    modifier = modifier,
    contentPadding = contentPadding,
    verticalArrangement = Arrangement.spacedBy(50.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Each key is item.type, so every type may appear only once in items; LazyColumn throws on
    // duplicate keys.
    items(items.size, key = { items[it].type }){
      val item = items[it]
      // The global flag is ANDed with the item's own flag: enabledAll=false disables every row,
      // even one whose item.enabled is true.
      val enabled = enabledAll && item.enabled
      // Selection is matched by type, not by position, so no row is highlighted when
      // selectedRouteType matches no visible item.
      val selected = selectedRouteType == item.type
      MainRouteItem(
        item = items[it],
        enabled = enabled,
        selected = selected,
        colors = colors,
        onClick = {
          onSelected(item)
        }
      )
    }
  }

}

@Composable
fun MainRouteItem(
  item: MainRouteItem,
  enabled:Boolean,
  selected:Boolean,
  colors: MainRouteColors,
  onClick: () ->Unit){
  // With enabled=false, clickable ignores taps. The 72.dp cap limits the column width, so longer
  // titles wrap inside it.
  val modify = Modifier
    .widthIn(max = 72.dp)
    .clickable(
      enabled = enabled,
      onClick = onClick)
  Column(
    modifier = modify,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally){
    // The icon resource and its tint are both chosen from the same enabled and selected flags, so
    // a dedicated selected or disabled icon is drawn in its own colors.
    Image(
      painter = painterResource(item.resolveIcon(enabled = enabled, selected = selected)),
      contentDescription = null,
      modifier = Modifier
        .width(44.dp)
        .aspectRatio(1f),
      colorFilter = colors.iconTintColor(item, enabled = enabled, selected).value?.let {
        ColorFilter.tint(it)
      }
    )
    // The explicit color argument takes precedence over the caption style's color.
    Text(
      text = stringResource(item.title),
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = 8.dp),
      color = colors.titleColor(item, enabled = enabled, selected).value,
      fontSize = 12.sp,
      fontWeight = FontWeight.Medium,
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.caption
    )
  }
}
