package controller.background.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.iconBgNext
import com.ralbenex.photoretouch.resources.pureColor
import controller.background.BackgroundController
import org.jetbrains.compose.resources.stringResource
import utils.popup.painterResource

/**
 * Header label for a group row; clicking anywhere on it resets the controller selection.
 */
internal class ColorNameLabel(
    private val controller: BackgroundController,
    private val colorName: String
) : @Composable LazyGridItemScope.() -> Unit {
    @Composable
    override operator fun invoke(scope: LazyGridItemScope) {
        // The click target covers the whole row, icon and text alike.
        Row(
            modifier = Modifier
                .clickable(onClick = ResetSelectionAction(controller)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Rotating the next icon by 180 degrees points it the opposite way.
            Image(
                painterResource(Res.drawable.iconBgNext),
                contentDescription = null,
                modifier = Modifier
                    .rotate(180f)
                    .size(14.dp)
                    .align(Alignment.CenterVertically)
            )
            // The solid-colour group shows a localized label; other groups resolve the name from the current url
            val localizedText = if (colorName == "纯色") {
                stringResource(Res.string.pureColor)
            } else {
                // A null name from parseLocalizedName gives an empty label instead of failing.
                controller.parseLocalizedName(controller.url.value).orEmpty()
            }
            // lineHeight equals fontSize, keeping the row height close to the 14dp icon beside it.
            Text(
                text = localizedText,
                modifier = Modifier.padding(start = 2.dp).align(Alignment.CenterVertically),
                color = Color(0xFF3F4555),
                fontSize = 12.sp,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = 12.sp
            )
        }
    }
}
