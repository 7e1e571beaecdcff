/*
 * Renders a fixed-width modal card with a bold centred title, two centred message lines, a thin
 * divider and a full-width OK row. All text comes from generated string resource accessors, so the
 * wording lives in the resources and not here. Back presses and outside taps do nothing, so the
 * only way out is the OK row, which calls dismiss on the RetouchDialogState passed in by the
 * caller.
 */
package ui.main.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.customerService
import com.ralbenex.photoretouch.resources.labelBuying10
import com.ralbenex.photoretouch.resources.labelBuying13
import com.ralbenex.photoretouch.resources.ok
import org.jetbrains.compose.resources.stringResource

/**
 * Holds no remembered values of its own. RetouchDialog composes it only while the shared state
 * reports type 3 as shown.
 */
@Composable
internal fun ConnectUsDialog(state: RetouchDialogState) {

    // Passing an empty lambda to onDismissRequest means back presses and taps outside the card
    // never close it.
    Dialog(onDismissRequest = {}) {
        Surface(
            modifier = Modifier.width(338.dp),
            shape = RoundedCornerShape(10.dp)
        ) {
            // The Column aligns children to the start by default, so each Text overrides that with
            // CenterHorizontally, while fillMaxWidth lets the divider and the button span the
            // whole 338dp card.
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    stringResource(Res.string.customerService),
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .align(Alignment.CenterHorizontally),
                    color = Color(0xFF3F4555),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.ExtraBold,
                    lineHeight = 16.sp
                )

                // lineHeight equals fontSize (14sp), so wrapped lines of this message sit tightly
                // together.
                Text(
                    stringResource(Res.string.labelBuying10),
                    modifier = Modifier
                        .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                        .align(Alignment.CenterHorizontally),
                    color = Color(0xFF3F4555),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 14.sp
                )

                // The 6dp top padding keeps this line close to the first message, and its 29dp
                // bottom padding sets the gap above the divider.
                Text(
                    stringResource(Res.string.labelBuying13),
                    modifier = Modifier
                        .padding(start = 20.dp, end = 20.dp, top = 6.dp, bottom = 29.dp)
                        .align(Alignment.CenterHorizontally),
                    color = Color(0xFF3F4555),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 14.sp
                )
                // A 1dp full-width box is drawn as the divider between the message and the OK row.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color(0xFFE0E0E0))
                )

                // 按钮
                Text(
                    stringResource(Res.string.ok),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 13.dp, bottom = 14.dp)
                        .clickable {
                            // Background comes before padding, so the white fill covers the whole
                            // padded row. Clickable comes after padding, so only the area inside
                            // the 13dp top and 14dp bottom padding responds to taps.
                            state.dismiss()
                        },
                    color = Color(0xFF3D73FF),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 14.sp
                )
            }
        }
    }

}
