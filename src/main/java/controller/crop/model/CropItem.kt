package controller.crop.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

/**
 * width and height are not forwarded, so aspectRatio is always 0/0, which is NaN.
 */
open class CropItem(
    width: Float,
    height: Float,
    @DrawableRes icon: DrawableResource,
    @StringRes title: StringResource
) : CropRatio(0f, 0f, icon, title)
