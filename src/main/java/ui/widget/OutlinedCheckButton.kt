/*
 * Renders a toggle as an outlined Material button whose border and colors depend on the check
 * flag. A click reports the inverted flag through onCheckedChange without storing it, so the
 * caller must hold the state and pass the new value back in. OutlinedCheckTextButton wraps
 * OutlinedCheckButton with one styled text label loaded from a string resource.
 */
package ui.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun OutlinedCheckButton(
    modifier: Modifier,
    check: Boolean,
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)?,
    colors: OutlinedCheckButtonColors = OutlinedCheckButtonDefaults.outlinedCheckButtonColors(),
    content: @Composable RowScope.() -> Unit
) {
    // The button keeps no state of its own, so clicking with check=true calls
    // onCheckedChange(false). A null callback leaves the button clickable but with no effect.
    OutlinedButton(
        onClick = { onCheckedChange?.invoke(!check) },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(6.dp),
        border = colors.borderStroke(check, enabled),
        colors = colors.outlinedButtonColors(check),
        content = content
    )
}

/**
 * The default style takes its color from colors.contentColor(check, enabled) at call time, so a
 * caller passing its own style must set a color that follows the state.
 */
@Composable
fun OutlinedCheckTextButton(
    modifier: Modifier,
    check: Boolean,
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)?,
    colors: OutlinedCheckButtonColors = OutlinedCheckButtonDefaults.outlinedCheckButtonColors(),
    text: StringResource,
    style: TextStyle = LocalTextStyle.current.copy(
        color = colors.contentColor(check, enabled),
        fontSize = 12.sp,
        fontWeight = FontWeight.ExtraBold,
        lineHeight = 12.sp
    )
) {
    OutlinedCheckButton(
        modifier = modifier,
        check = check,
        enabled = enabled,
        onCheckedChange = onCheckedChange,
        colors = colors
    ) {
        Text(
            text = stringResource(text),
            style = style
        )
    }
}
