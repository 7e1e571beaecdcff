/*
 * Holds the main route list and the current selection as Compose snapshot state. Items for types 0
 * to 4 are built at construction, and the enabled flag is read from a State supplied by the
 * caller. Selection is handed to onRoute, which decides whether the selected type changes.
 */
package ui.main.route

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

class MainRouteController(
    initializeRouteType: Int = 0,
    enableState: State<Boolean> = mutableStateOf(true),
    private val onRoute: (MainRouteItem, (Int) -> Unit) -> Unit = { _, _ -> }
) {

    private val routeTypes = intArrayOf(
        0,
        1,
        2,
        3,
        4
    )

    private val selectedType = mutableIntStateOf(initializeRouteType)
    val currentRouteType: Int get() = selectedType.intValue

    private val routeItems = mutableStateListOf<MainRouteItem>().also {
        it.addAll(routeTypes.map { type -> MainRouteItem.create(type, enabled = true) })
    }

    val visibleRouteItems: SnapshotStateList<MainRouteItem> = routeItems

    private val enabled: State<Boolean> = enableState
    val isEnabled: Boolean get() = enabled.value

    // 选择路由项
    fun selectRoute(routeItem: MainRouteItem) {
        // The selection changes only if onRoute calls the setter it is given, and it stores
        // whatever type is passed, which need not be routeItem.type.
        onRoute(routeItem) { selectedType.intValue = it }
    }

    // 根据类型查找MainRouteItem
    fun findItemByType(type: Int): MainRouteItem {
        // Throws NoSuchElementException when no item has this type; the list as built holds types
        // 0 to 4.
        return routeItems.first { it.type == type }
    }

}
