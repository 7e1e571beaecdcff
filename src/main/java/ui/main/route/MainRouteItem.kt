/*
 * Describes one entry of the main route bar: its type code, title string, up to four icon variants
 * and an enabled flag. The companion create maps type codes 0 to 4 to their resources. resolveIcon
 * picks the drawable for a given enabled and selected state and falls back when a variant is null.
 */
package ui.main.route

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.background
import com.ralbenex.photoretouch.resources.cropping
import com.ralbenex.photoretouch.resources.deleteObject
import com.ralbenex.photoretouch.resources.iconMainFuncBackground
import com.ralbenex.photoretouch.resources.iconMainFuncBackgroundDisable
import com.ralbenex.photoretouch.resources.iconMainFuncBackgroundSd
import com.ralbenex.photoretouch.resources.iconMainFuncBackgroundSelected
import com.ralbenex.photoretouch.resources.iconMainFuncCropping
import com.ralbenex.photoretouch.resources.iconMainFuncCroppingDisable
import com.ralbenex.photoretouch.resources.iconMainFuncCroppingSd
import com.ralbenex.photoretouch.resources.iconMainFuncCroppingSelected
import com.ralbenex.photoretouch.resources.iconMainFuncDeleteObject
import com.ralbenex.photoretouch.resources.iconMainFuncDeleteObjectDisable
import com.ralbenex.photoretouch.resources.iconMainFuncDeleteObjectSd
import com.ralbenex.photoretouch.resources.iconMainFuncDeleteObjectSelected
import com.ralbenex.photoretouch.resources.iconMainFuncOneClickCutout
import com.ralbenex.photoretouch.resources.iconMainFuncOneClickCutoutDisable
import com.ralbenex.photoretouch.resources.iconMainFuncOneClickCutoutSd
import com.ralbenex.photoretouch.resources.iconMainFuncOneClickCutoutSelected
import com.ralbenex.photoretouch.resources.iconMainFuncQuickRepair
import com.ralbenex.photoretouch.resources.iconMainFuncQuickRepairDisable
import com.ralbenex.photoretouch.resources.iconMainFuncQuickRepairSd
import com.ralbenex.photoretouch.resources.iconMainFuncQuickRepairSelected
import com.ralbenex.photoretouch.resources.oneClickCutout
import com.ralbenex.photoretouch.resources.quickRepair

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
            // Items from create set every variant, so these fallbacks only apply to items built
            // through the constructor with null variants.
            true -> selectedDisableIcon ?: disableIcon ?: icon
            false -> disableIcon ?: icon
        }
    }

    companion object {
        /**
         * Each type is matched in five separate when blocks that must list the same codes, so a
         * new type needs an entry in all five or it throws. For example, type 3 yields the
         * background title with the Background, BackgroundDisable, BackgroundSelected and
         * BackgroundSd icons.
         */
        fun create(type: Int, enabled: Boolean): MainRouteItem {

            // An unknown type such as 5 throws IllegalArgumentException here, before any icon is
            // looked up.
            val title: StringResource = when (type) {
                0 -> Res.string.deleteObject
                1 -> Res.string.quickRepair
                2 -> Res.string.oneClickCutout
                3 -> Res.string.background
                4 -> Res.string.cropping
                else -> throw IllegalArgumentException("Unknown type: $type")
            }

            val icon: DrawableResource = when (type) {
                0 -> Res.drawable.iconMainFuncDeleteObject
                1 -> Res.drawable.iconMainFuncQuickRepair
                2 -> Res.drawable.iconMainFuncOneClickCutout
                3 -> Res.drawable.iconMainFuncBackground
                4 -> Res.drawable.iconMainFuncCropping
                else -> throw IllegalArgumentException("Unknown type: $type")
            }

            val disableIcon: DrawableResource = when (type) {
                0 -> Res.drawable.iconMainFuncDeleteObjectDisable
                1 -> Res.drawable.iconMainFuncQuickRepairDisable
                2 -> Res.drawable.iconMainFuncOneClickCutoutDisable
                3 -> Res.drawable.iconMainFuncBackgroundDisable
                4 -> Res.drawable.iconMainFuncCroppingDisable
                else -> throw IllegalArgumentException("Unknown type: $type")
            }

            val selectedIcon: DrawableResource = when (type) {
                0 -> Res.drawable.iconMainFuncDeleteObjectSelected
                1 -> Res.drawable.iconMainFuncQuickRepairSelected
                2 -> Res.drawable.iconMainFuncOneClickCutoutSelected
                3 -> Res.drawable.iconMainFuncBackgroundSelected
                4 -> Res.drawable.iconMainFuncCroppingSelected
                else -> throw IllegalArgumentException("Unknown type: $type")
            }

            val selectedDisableIcon: DrawableResource = when (type) {
                0 -> Res.drawable.iconMainFuncDeleteObjectSd
                1 -> Res.drawable.iconMainFuncQuickRepairSd
                2 -> Res.drawable.iconMainFuncOneClickCutoutSd
                3 -> Res.drawable.iconMainFuncBackgroundSd
                4 -> Res.drawable.iconMainFuncCroppingSd
                else -> throw IllegalArgumentException("Unknown type: $type")
            }

            // Named arguments matter here because the constructor declares selectedIcon before
            // disableIcon, which is not the order in which the values were computed.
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
