/*
 * Holds shared content that draws a bold 16 sp "GO" label in the theme's onPrimary color, for
 * placement in a Row-scoped slot such as a button's content.
 */
package controller.deleteobject

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object GoButtonComposables {
    val goButtonContent: @Composable RowScope.() -> Unit =
        {
            Text(
                "GO",
                color = MaterialTheme.colors.onPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold
            )
        }
}
