package ui.main.route

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import com.ralbenex.photoretouch.app.generated.resources.*
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

/**
 * Type is the key the controller looks items up by; the optional icons may be null and fall back
 * as resolveIcon shows.
 */
@Immutable
data class MainRouteItem(
    val type: Int,
    @StringRes val title: StringResource,
    @DrawableRes val icon: DrawableResource,
    @DrawableRes val selectedIcon: DrawableResource?,
    @DrawableRes val disableIcon: DrawableResource?,
    @DrawableRes val selectedDisableIcon: DrawableResource?,
    val enabled: Boolean
) {

    @Stable
    fun resolveIcon(enabled: Boolean, selected: Boolean) = when (enabled) {
        true -> when (selected) {
            true -> selectedIcon ?: icon
            false -> icon
        }

        false -> when (selected) {
            true -> selectedDisableIcon ?: disableIcon ?: icon
            false -> disableIcon ?: icon
        }
    }

    companion object {
        /**
         * Only types 0 to 4 are known; any other throws IllegalArgumentException from the first
         * when.
         */
        fun create(type: Int, enabled: Boolean): MainRouteItem {

            // Each when below must cover the same types, or create throws for a type the others
            // accept.
            val title: StringResource = when (type) {
                0 -> Res.string.delete_object
                1 -> Res.string.quick_repair
                2 -> Res.string.one_click_cutout
                3 -> Res.string.background
                4 -> Res.string.cropping
                else -> throw IllegalArgumentException("Unknown type: $type")
            }

            val icon: DrawableResource = when (type) {
                0 -> Res.effect.icon_main_func_delete_object
                1 -> Res.effect.icon_main_func_quick_repair
                2 -> Res.effect.icon_main_func_one_click_cutout
                3 -> Res.effect.icon_main_func_background
                4 -> Res.effect.icon_main_func_cropping
                else -> throw IllegalArgumentException("Unknown type: $type")
            }

            val disableIcon: DrawableResource = when (type) {
                0 -> Res.effect.icon_main_func_delete_object_disable
                1 -> Res.effect.icon_main_func_quick_repair_disable
                2 -> Res.effect.icon_main_func_one_click_cutout_disable
                3 -> Res.effect.icon_main_func_background_disable
                4 -> Res.effect.icon_main_func_cropping_disable
                else -> throw IllegalArgumentException("Unknown type: $type")
            }

            val selectedIcon: DrawableResource = when (type) {
                0 -> Res.effect.icon_main_func_delete_object_selected
                1 -> Res.effect.icon_main_func_quick_repair_selected
                2 -> Res.effect.icon_main_func_one_click_cutout_selected
                3 -> Res.effect.icon_main_func_background_selected
                4 -> Res.effect.icon_main_func_cropping_selected
                else -> throw IllegalArgumentException("Unknown type: $type")
            }

            val selectedDisableIcon: DrawableResource = when (type) {
                0 -> Res.effect.icon_main_func_delete_object_sd
                1 -> Res.effect.icon_main_func_quick_repair_sd
                2 -> Res.effect.icon_main_func_one_click_cutout_sd
                3 -> Res.effect.icon_main_func_background_sd
                4 -> Res.effect.icon_main_func_cropping_sd
                else -> throw IllegalArgumentException("Unknown type: $type")
            }

            // Create fills every optional icon, so resolveIcon's fallbacks only apply to items
            // built directly.
            return MainRouteItem(
                type = type,
                title = title,
                icon = icon,
                disableIcon = disableIcon,
                selectedIcon = selectedIcon,
                selectedDisableIcon = selectedDisableIcon,
                enabled = enabled
            )
        }
    }

}
