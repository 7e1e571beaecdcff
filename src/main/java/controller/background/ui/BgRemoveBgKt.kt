/*
 * Draws the remove-background button: a thin divider along the top of the caller's box and a
 * rounded, clickable pill centered inside it. A tap only calls onClickRemoveBg and changes no
 * state here. Icon and label share one tint, which is dark when the controller's painter has a
 * background or a color set and light otherwise.
 */
package controller.background.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import controller.background.BackgroundController

import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.iconBgDelete
import com.ralbenex.photoretouch.resources.removeBackground

import org.jetbrains.compose.resources.stringResource

import utils.popup.painterResource

@Composable
fun BgRemoveBg(modifier: Modifier, controller: BackgroundController, onClickRemoveBg: () -> Unit) {

    Box(modifier = modifier) {
        // A 1 dp gray line on the top edge, declared before the pill so it draws beneath it
        // wherever the two overlap.
        Box(
            Modifier.height(1.dp).fillMaxWidth().background(color = Color(0xFFE0E0E0))
                .align(Alignment.TopCenter)
        )
        // The whole pill is the tap target, so taps on the padding around the row also fire
        // onClickRemoveBg.
        Box(
            modifier = Modifier.fillMaxWidth().background(
                color = Color(0xFFF5F5F5),
                shape = RoundedCornerShape(17.dp)
            ).align(Alignment.Center).clickable(onClick = onClickRemoveBg)
        ) {

            // Dark tint once a background image or color is set, light tint otherwise
            val color = remember(key1 = controller.progress.value) {
                // Keyed on controller.progress.value, so a new derived state is built each time
                // progress changes; between those changes it updates only if the values read
                // inside are observable state.
                derivedStateOf {
                    // Safe calls make a null painter count as neither set, which gives the light
                    // tint.
                    if (controller.painter?.background != null || controller.painter?.colorState?.value != null) {
                        Color(0xFF3F4555)
                    } else {
                        Color(0xFFB7B9BF)
                    }
                }
            }

            Row(
                modifier = Modifier.padding(vertical = 10.dp).align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Uses the same derived tint as the label, so the two always match.
                Image(
                    painter = painterResource(Res.drawable.iconBgDelete),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    colorFilter = ColorFilter.tint(color.value),
                )
                Text(
                    text = stringResource(Res.string.removeBackground),
                    modifier = Modifier.padding(start = 6.dp),
                    color = color.value,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.ExtraBold,
                    lineHeight = 12.sp
                )
            }
        }
    }
}
