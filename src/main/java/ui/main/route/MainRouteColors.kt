/*
 * Declares how a route item's icon tint and title color are resolved from its enabled and selected
 * state, each returned as Compose State.
 */
package ui.main.route

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

interface MainRouteColors {

    @Composable
    fun iconTintColor(item: MainRouteItem, enabled: Boolean, selected: Boolean): State<Color?>

    @Composable
    fun titleColor(item: MainRouteItem, enabled: Boolean, selected: Boolean): State<Color>

}
