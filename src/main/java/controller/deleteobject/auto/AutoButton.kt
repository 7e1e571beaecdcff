/*
 * Draws a white button with rounded corners and an icon next to a bold label, centered across the
 * button's width. The caller's enabled flag controls the button itself and also fades the image
 * and text by hand. This is needed because neither child takes its color from the button's content
 * color.
 */
package controller.deleteobject.auto

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import utils.popup.painterResource

/**
 * The modifier goes only to the Button. onClick is passed straight through, and Button ignores
 * clicks while enabled is false.
 */
@Composable
fun AutoButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    icon: DrawableResource,
    text: StringResource,
    onClick: () -> Unit
) {
    // The background stays white in both states. Only the content color changes, to primaryVariant
    // at ContentAlpha.disabled when the button is off.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.White,
            contentColor = MaterialTheme.colors.primaryVariant,
            disabledBackgroundColor = Color.White,
            disabledContentColor = MaterialTheme.colors.primaryVariant
                .copy(alpha = ContentAlpha.disabled)
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // A painter is not tinted by the content color, so the disabled look comes from alpha
            // instead. Setting contentDescription to null leaves the label as the only text for
            // accessibility.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp).alpha(if (enabled) 1f else ContentAlpha.disabled)
            )

            Spacer(modifier = Modifier.width(4.dp))

            // An explicit color overrides the button's content color, so the enabled or disabled
            // choice is made again here.
            Text(
                text = stringResource(text),
                color = if (enabled)
                    MaterialTheme.colors.primaryVariant
                else
                    MaterialTheme.colors.primaryVariant
                        .copy(alpha = ContentAlpha.disabled),
                fontSize = 12.sp,
                fontWeight = FontWeight.ExtraBold
            )
        }
    }
}
