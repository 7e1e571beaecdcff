/*
 * Draws a small label in the theme's primary color from a shared string resource, called like a
 * function through its invoke operator.
 */
package controller.cutout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.aiCutout
import org.jetbrains.compose.resources.stringResource

object LabelLambda {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The text comes through the Compose resources API, so it follows the current locale at 12
        // sp and medium weight.
        Text(
            stringResource(Res.string.aiCutout),
            color = MaterialTheme.colors.primary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
