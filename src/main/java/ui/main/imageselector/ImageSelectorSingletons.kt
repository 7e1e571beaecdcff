/*
 * Holds a shared composable that shows the localized select-photo label in bold 14sp text,
 * coloured for primary backgrounds.
 */
package ui.main.imageselector

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.selectPhoto
import org.jetbrains.compose.resources.stringResource

internal object ImageSelectorSingletons {
    /**
     * Stored once on the object, so every read returns the same lambda instance; its RowScope
     * receiver lets it be passed wherever row content is expected.
     */
    val imageSelectorLambda: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(Res.string.selectPhoto),
            color = MaterialTheme.colors.onPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.ExtraBold,
        )
    }
}
