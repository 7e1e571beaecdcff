/*
 * Draws the 24dp compare icon, dimmed when the enabled flag is false.
 */
package ui.main.head

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.iconCompare
import utils.popup.painterResource

@Composable
internal operator fun CompareIcon.invoke() {
    // Enabled uses the empty Modifier so the image keeps full opacity; disabled applies Material's
    // disabled content alpha.
    val alphaModifier = if (enabled) Modifier else Modifier.alpha(ContentAlpha.disabled)
    Image(
        painter = painterResource(Res.drawable.iconCompare),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .then(alphaModifier)
    )
}

internal class CompareIcon(val enabled: Boolean)
