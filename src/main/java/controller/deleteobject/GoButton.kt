/*
 * Renders a rounded, primary-colored outlined button that calls onGo when clicked, with the caller
 * choosing placement through modifier and clickability through enabled.
 */
package controller.deleteobject

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun GoButton(
    modifier: Modifier,
    enabled: Boolean,
    onGo: () -> Unit
) {
    val roundCornerShape = RoundedCornerShape(6.dp)
    // Disabled colors reuse primary and onPrimary at disabled content alpha, so a disabled button
    // keeps its hue but looks faded.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = MaterialTheme.colors.onPrimary,
        disabledBackgroundColor = MaterialTheme.colors.primary.copy(alpha = ContentAlpha.disabled),
        disabledContentColor = MaterialTheme.colors.onPrimary.copy(alpha = ContentAlpha.disabled)
    )
    // onGo is passed positionally as the click handler.
    OutlinedButton(
        onGo,
        enabled = enabled,
        shape = roundCornerShape,
        colors = colors,
        content = GoButtonComposables.goButtonContent,
        modifier = modifier
    )
}
