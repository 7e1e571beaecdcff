package controller.crop.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import org.jetbrains.a.a.c_2
import org.jetbrains.a.a.q

/**
 * Carries an action code instead of a ratio; inherited aspectRatio is NaN.
 */
class ActionItem(
    val actionType: Int,
    @DrawableRes icon: c_2,
    @StringRes title: q
) : CropItem(
    0f, 0f, icon, title
)
