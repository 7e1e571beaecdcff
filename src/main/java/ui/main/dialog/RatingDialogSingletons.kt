/*
 * Supplies the rating dialog's two button labels as RowScope composable lambdas, so either one
 * fits any slot typed RowScope.() -> Unit. Each label reads its string resource at composition
 * time and lets AutoSizeText fit it.
 */
package ui.main.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.ratingNow
import com.ralbenex.photoretouch.resources.ratingRoast
import org.jetbrains.compose.resources.stringResource
import ui.widget.AutoSizeText
import ui.widget.SizeConstraint

/**
 * Because these are held in an object, each lambda instance is created once and shared by every
 * caller.
 */
internal object RatingDialogSingletons {
    /**
     * The two button labels differ only in string and colour. Keep their size, weight and constraint
     * in step.
     */
    val roastButtonLabel: @Composable RowScope.() -> Unit = {
        AutoSizeText(
            text = stringResource(Res.string.ratingRoast),
            color = Color(0xFF0F172A),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            constraint = SizeConstraint.All()
        )
    }

    /**
     * Uses white text, while the roast label sets an explicit ARGB colour.
     */
    val rateNowButtonLabel: @Composable RowScope.() -> Unit = {
        AutoSizeText(
            text = stringResource(Res.string.ratingNow),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            constraint = SizeConstraint.All()
        )
    }
}
