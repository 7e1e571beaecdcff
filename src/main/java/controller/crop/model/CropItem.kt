package controller.crop.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

/**
 * width and height are forwarded, so aspectRatio is width/height.
 */
open class CropItem(
    width: Float,
    height: Float,
    @DrawableRes icon: DrawableResource,
    @StringRes title: StringResource
) : CropRatio(width, height, icon, title)
