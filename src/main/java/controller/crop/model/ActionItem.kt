/*
 * Pairs an action type code with an icon and title as a zero-sized crop item, so its inherited
 * aspectRatio is NaN.
 */
package controller.crop.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

class ActionItem(
    val actionType: Int,
    @DrawableRes icon: DrawableResource,
    @StringRes title: StringResource
) : CropItem(
    0f, 0f, icon, title
)
