/*
 * Provides a composable factory for MainRouteColors whose defaults come from the current
 * MaterialTheme. Each disabled color is the matching normal color with ContentAlpha.disabled
 * applied.
 */
package ui.main.route

import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object MainRouteColorDefaults {

    /**
     * Defaults can refer to earlier parameters. With no iconColor given, disabledIconColor is the
     * theme secondary color at disabled alpha, and disabledTitleColor follows whatever titleColor
     * is passed.
     */
    @Composable
    fun mainRouteColor(
        iconColor: Color? = null,
        disabledIconColor: Color? = (iconColor ?: MaterialTheme.colors.secondary).copy(ContentAlpha.disabled),
        selectedIconColor: Color? = MaterialTheme.colors.primary,
        titleColor: Color = MaterialTheme.colors.secondary,
        disabledTitleColor: Color = titleColor.copy(ContentAlpha.disabled),
        selectedTitleColor: Color = MaterialTheme.colors.primary,
    ): MainRouteColors {
        return DefaultMainRouteColors(
            iconColor,
            disabledIconColor,
            selectedIconColor,
            titleColor,
            disabledTitleColor,
            selectedTitleColor
        )
    }

}
