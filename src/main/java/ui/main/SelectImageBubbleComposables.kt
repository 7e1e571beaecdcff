/*
 * Provides two composable lambdas for a prompt bubble: a padded, medium-weight text showing the
 * pleaseSelectPicture string resource, and a rounded, bordered Material Surface that uses that
 * text as its content. Font size and line height are both 13 sp, so lines are not spaced beyond
 * the glyph size.
 */
package ui.main

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.pleaseSelectPicture
import org.jetbrains.compose.resources.stringResource

object SelectImageBubbleComposables {

    /**
     * The color comes from LocalContentColor, so inside the Surface below it takes that Surface's
     * contentColor rather than a fixed value.
     */
    val promptTextComposable: @Composable () -> Unit =
        {
            Text(
                modifier = Modifier.padding(vertical = 10.dp, horizontal = 14.dp),
                lineHeight = 13.sp,
                color = LocalContentColor.current,
                text = stringResource(Res.string.pleaseSelectPicture),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
        }

    /**
     * The lambda reads promptTextComposable when it is invoked, so the content always matches the
     * text lambda defined above.
     */
    val surfaceComposable: @Composable () -> Unit =
        {
            androidx.compose.material.Surface(
                shape = RoundedCornerShape(6.dp),
                color = Color(0xFFF1F1F1),
                contentColor = Color(0xFF3D3D3D),
                border = BorderStroke(1.dp, Color(0x1F000000)),
                content = promptTextComposable
            )
        }
}
