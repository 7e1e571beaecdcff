/*
 * Holds a reusable RowScope composable that shows the localized loading string as bold white 16sp
 * text.
 */
package ui.main.load

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.loading
import org.jetbrains.compose.resources.stringResource

object LoadingComposableHolder {
    /**
     * As a RowScope extension lambda it can be passed wherever row content is expected, and the
     * label is looked up through stringResource when composed.
     */
    val loadingLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(Res.string.loading),
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold,
            color = Color.White
        )
    }


}
