/*
 * Supplies the themed defaults for OutlinedCheckButtonColors: six colors for the checked state and
 * six for the unchecked state. Each set holds background, content and border colors in enabled and
 * disabled forms. The values come from MaterialTheme.colors, so the function must be called during
 * composition.
 */
package ui.widget

import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Kotlin evaluates default parameters in order, so each disabled default is derived from the
 * matching enabled parameter. For example, overriding only checkBorderColor with red gives a
 * disabled border of that red at ContentAlpha.disabled alpha.
 */
object OutlinedCheckButtonDefaults {
    /**
     * Creates a [OutlinedCheckButtonColors] for [OutlinedCheckButton]
     */
    @Composable
    @Stable
    fun outlinedCheckButtonColors(
        checkBackgroundColor: Color = MaterialTheme.colors.surface,
        checkContentColor: Color = MaterialTheme.colors.primary,
        checkBorderColor: Color = MaterialTheme.colors.primary,
        checkDisabledBackgroundColor: Color = checkBackgroundColor.copy(alpha = ContentAlpha.disabled),
        checkDisabledContentColor: Color = checkContentColor.copy(alpha = ContentAlpha.disabled),
        checkDisabledBorderColor: Color = checkBorderColor.copy(alpha = ContentAlpha.disabled),

        uncheckBackgroundColor: Color = MaterialTheme.colors.surface,
        uncheckContentColor: Color = MaterialTheme.colors.primaryVariant,
        uncheckBorderColor: Color = MaterialTheme.colors.secondaryVariant,
        uncheckDisabledBackgroundColor: Color = uncheckBackgroundColor.copy(alpha = ContentAlpha.disabled),
        uncheckDisabledContentColor: Color = uncheckContentColor.copy(alpha = ContentAlpha.disabled),
        uncheckDisabledBorderColor: Color = uncheckBorderColor.copy(alpha = ContentAlpha.disabled)
    ): OutlinedCheckButtonColors {
        // Arguments are passed by position, so their order must match the constructor's parameter
        // order.
        return OutlinedCheckButtonColors(
            checkBackgroundColor,
            checkContentColor,
            checkBorderColor,
            checkDisabledBackgroundColor,
            checkDisabledContentColor,
            checkDisabledBorderColor,
            uncheckBackgroundColor,
            uncheckContentColor,
            uncheckBorderColor,
            uncheckDisabledBackgroundColor,
            uncheckDisabledContentColor,
            uncheckDisabledBorderColor
        )
    }
}
