/*
 * Shows a modal prompt asking the user to rate the app. showRatingDialog wraps ratingLayout in a
 * Compose Dialog and supplies the rating action: try to open a remotely configured URL, log any
 * failure, dismiss the dialog, then refresh the rating setting through RatingChecker. ratingLayout
 * draws a header image over a white panel holding a title, body text and two buttons, with a close
 * icon underneath. The close icon and the back press only dismiss; they don't refresh the rating
 * setting.
 */
package ui.main.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.iconClose
import com.ralbenex.photoretouch.resources.iconRating
import com.ralbenex.photoretouch.resources.ratingContent
import com.ralbenex.photoretouch.resources.ratingTitle
import org.jetbrains.compose.resources.stringResource
import app.startup.RatingInitializer.RatingChecker
import utils.RemoteConfig
import utils.log.Logger
import utils.popup.painterResource

@Composable
fun showRatingDialog(onDismissRequest: () -> Unit) {
    // The properties are remembered so recomposition doesn't rebuild them. Back press dismisses
    // but an outside tap doesn't, and with the platform width turned off, the 340.dp column sets
    // the dialog's width.
    val properties = remember { DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false, usePlatformDefaultWidth = false) }
    // The handler is read here during composition, because a CompositionLocal can't be read inside
    // the click lambda that later uses it.
    val uriHandler = LocalUriHandler.current
    Dialog(onDismissRequest, properties = properties, content = {
        ratingLayout(onDismissRequest) {
            // runCatching keeps a throwing openUri from escaping the click handler, so the dismiss
            // and refresh below still run after a failed launch.
            runCatching { uriHandler.openUri(RemoteConfig.getRatingUrl() ?: "") }
                .onFailure { Logger.error("RatingDialog", "openUri error", it) }
            onDismissRequest()
            // This runs after the dismiss and whether or not the URI opened.
            RatingChecker.refreshRatingSetting()
        }
    })
}

@Composable
fun ratingLayout(
    onDismissRequest: () -> Unit,
    onRating: () -> Unit
) {
    // The width is fixed here because usePlatformDefaultWidth is false, so the dialog window takes
    // its size from this content.
    Column(
        Modifier.width(340.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(Res.drawable.iconRating),
            null,
            Modifier.fillMaxWidth()
                .drawWithContent {
                    // White backing behind the lower half of the header so it joins the panel below
                    val rectWidth = size.width * 0.87096775f
                    // This uses the same width fraction as the panel at the next Column, so the
                    // backing lines up with the panel edges. For example, a 340 dp image gives a
                    // rect about 296 dp wide with 22 dp inset on each side. It starts at half the
                    // image height and runs 10 px past the image bottom, closing the seam with the
                    // panel.
                    drawRect(
                        Color.White,
                        topLeft = Offset(
                            (size.width - rectWidth) / 2f,
                            size.height / 2f
                        ),
                        size = Size(
                            rectWidth,
                            size.height + 10f
                        )
                    )
                    // The content is drawn after the rect so the header image paints over its
                    // white backing, not under it.
                    drawContent()
                },
            contentScale = ContentScale.FillWidth
        )
        // Only the bottom corners are rounded, so the square top meets the header's backing rect
        // flush.
        Column(
            Modifier
                .fillMaxWidth(0.87096775f)
                .background(
                    Color.White,
                    RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomStart = 12.dp, bottomEnd = 12.dp)
                )
                .padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The colour is ARGB, so 0xCC gives the title about 80% opacity, while the body text
            // below uses 0x80 for about 50%.
            Text(stringResource(Res.string.ratingTitle), Modifier.padding(top = 20.dp), color = Color(0xCC0F172A), fontSize = 18.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
            Text(stringResource(Res.string.ratingContent), modifier = Modifier.padding(top = 26.dp), color = Color(0x800F172A), fontSize = 14.sp, textAlign = TextAlign.Center)

            Row(
                Modifier
                    .padding(top = 40.dp, bottom = 24.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // A 50 percent corner radius turns the 40 dp tall button into a full pill.
                Button(
                    onClick = onRating,
                    modifier = Modifier.size(120.dp, 40.dp),
                    shape = RoundedCornerShape(50),
                    border = BorderStroke(1.dp, Color(0x1A000000)),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.White, contentColor = Color(0xFF0F172A)),
                    content = RatingDialogSingletons.roastButtonLabel
                )
                Button(
                    onClick = onRating,
                    modifier = Modifier.size(120.dp, 40.dp),
                    shape = RoundedCornerShape(50),
                    border = null,
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF3D73FF), contentColor = Color.White),
                    content = RatingDialogSingletons.rateNowButtonLabel
                )
            }

        }
        // The close icon sits outside the white panel and only calls onDismissRequest, with no URL
        // and no rating refresh.
        Image(
            painterResource(Res.drawable.iconClose),
            null,
            Modifier
                .padding(top = 34.dp)
                .size(32.dp)
                .clickable(onClick = { onDismissRequest() })
        )
    }
}
