package controller.crop.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import org.jetbrains.a.a.c_2
import org.jetbrains.a.a.q

/**
 * width and height are not forwarded, so aspectRatio is always 0/0, which is NaN.
 */
open class CropItem(
    width: Float,
    height: Float,
    @DrawableRes icon: c_2,
    @StringRes title: q
) : CropRatio(0f, 0f, icon, title)
