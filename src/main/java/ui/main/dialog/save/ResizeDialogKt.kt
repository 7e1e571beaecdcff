/*
 * Compose UI for a modal dialog where the user types a custom width and height as whole numbers,
 * then confirms or cancels. ResizeDialog shows ResizeDialogLayout only while state.isVisible. The
 * layout reads both numbers from state.size and sends edits back through setWidth and setHeight,
 * focus changes through onFocusChanged and the buttons or the Enter key through hide() and
 * confirm(). EditText converts between the stored Int and the text shown, passing on only input it
 * can parse. These functions keep no state of their own, as everything is read from and written to
 * ResizeState.
 */
package ui.main.dialog.save

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.cancel
import com.ralbenex.photoretouch.resources.confirm
import com.ralbenex.photoretouch.resources.custom
import com.ralbenex.photoretouch.resources.height
import com.ralbenex.photoretouch.resources.length
import org.jetbrains.compose.resources.stringResource

/**
 * Lays out a title, the two number fields and the Cancel and Confirm buttons. The key handler sits
 * on the outer Column because preview key events reach a parent before its children, so Enter
 * confirms while either field has focus.
 */
@Composable
fun ResizeDialogLayout(
    state: ResizeState
) {
    Column(
        modifier = Modifier.background( Color.White, RoundedCornerShape(10.dp))
            .onPreviewKeyEvent {
                // Only KeyDown is matched, so one press of Enter calls confirm() once rather than
                // again on key up.
                if (it.type == KeyEventType.KeyDown
                    && (it.key == Key.Enter || it.key == Key.NumPadEnter)
                ) {
                    state.confirm()
                }
                // Returning false leaves the key event unconsumed, so Enter still reaches the
                // focused text field after confirm() runs.
                false
            }
    ) {
        Text(
            stringResource(Res.string.custom), modifier = Modifier.padding(top = 24.dp)
                .align(alignment = Alignment.CenterHorizontally),
            color = Color(0XFF3F4555), fontSize = 16.sp, fontWeight = FontWeight(500)
        )
        Row(
            modifier = Modifier.padding(top = 57.dp, start = 24.dp, end = 24.dp)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                "${stringResource(Res.string.length)}:",
                modifier = Modifier.align(alignment = Alignment.CenterVertically),
                color = Color(0XFF3D73FF), fontSize = 14.sp, fontWeight = FontWeight(600)
            )
            // The text shown is rebuilt from state.size.width, so an edit that EditText rejects
            // never reaches setWidth and leaves the old number on screen.
            EditText(
                modifier = Modifier.padding(start = 10.dp)
                    .align(Alignment.CenterVertically)
                    .onFocusChanged {
                        // Index 0 tells the state that the width field gained or lost focus.
                        state.onFocusChanged(0,it.isFocused)
                    },
                state.size.width,
                onChange = {
                    state.setWidth(it)
                })
            Text(
                "${stringResource(Res.string.height)}:",
                modifier = Modifier.padding(start = 14.dp)
                    .align(Alignment.CenterVertically),
                color = Color(0XFF3D73FF), fontSize = 14.sp, fontWeight = FontWeight(600)
            )
            EditText(
                modifier = Modifier.padding(start = 10.dp)
                    .align(Alignment.CenterVertically)
                    .onFocusChanged {
                        // Index 1 marks the height field, matching the 0 used for width.
                        state.onFocusChanged(1,it.isFocused)
                    },
                state.size.height,
                onChange = {
                    state.setHeight(it)
                })
        }
        Row(
            modifier = Modifier.padding(start = 20.dp, top = 50.dp, end = 20.dp, bottom = 20.dp)
                .height(38.dp)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(18.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Cancel only calls hide(). It never writes the typed numbers anywhere beyond the
            // setWidth and setHeight calls already made while editing.
            Text(
                stringResource(Res.string.cancel), modifier = Modifier
                    .border(1.dp, Color(0XFFB7B9BF), RoundedCornerShape(23.dp))
                    .clickable { state.hide() }
                    .width(140.dp)
                    .fillMaxHeight()
                    .wrapContentSize(align = Alignment.Center),
                color = Color(0XFF3F4555), fontSize = 14.sp, textAlign = TextAlign.Center,
                lineHeight = 14.sp, maxLines = 1
            )
            // Clicking Confirm calls the same confirm() as pressing Enter in the key handler
            // above.
            Text(
                stringResource(Res.string.confirm), modifier = Modifier
                    .background(Color(0XFF3D73FF), RoundedCornerShape(23.dp))
                    .clickable { state.confirm() }
                    .width(140.dp)
                    .fillMaxHeight()
                    .wrapContentSize(align = Alignment.Center),
                color = Color(0XFFffffff), fontSize = 14.sp, fontWeight = FontWeight(500),
                textAlign = TextAlign.Center,
                lineHeight = 14.sp, maxLines = 1
            )
        }
    }
}

/**
 * Single-line numeric field that reports values from 0 to 9999 through onChange. It never holds
 * its own text, so what it shows always comes from value.
 */
@Composable
fun EditText(
    modifier: Modifier,
    value: Int,
    onChange: (Int) -> Unit
) {
    BasicTextField(
        // a zero-width space stands in for an empty field while the value is 0
        if (value == 0) "\u200b" else value.toString(),
        modifier = modifier.size(width = 90.dp, height = 40.dp)
            .background(Color(0XFFF5F5F5),RoundedCornerShape(6.dp)),
        textStyle = TextStyle(
            color = Color(0XFF3F4555),
            fontSize = 14.sp,
            fontWeight = FontWeight(600),
            textAlign = TextAlign.Center,
            lineHeight = 14.sp,
        ),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        onValueChange = {
            if (it.isBlank()){
                // A cleared field reports 0, which then comes back through value and shows as the
                // zero-width space again.
                onChange(0)
            } else {
                val int = it.replace("\u200b", "").toIntOrNull()
                // Input that is not a number, is negative or is too large is dropped without
                // calling onChange. For example, "12345", "-3", "4a" and a value past Int range
                // are all ignored, so the field keeps the previous number.
                if (int != null && int in 0..9999){
                    onChange(int)
                }
            }
        },
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.Center) {
                // The Box centres the inner field vertically in the 40 dp height, while textAlign
                // handles horizontal centring.
                innerTextField()
            }
        })
}

@Composable
fun ResizeDialog(
    state: ResizeState
){
    if (state.isVisible) {
        // The onDismissRequest lambda is empty, so a click outside the dialog or the Back key
        // leaves it open. Only a change to state.isVisible, for example through hide(), removes
        // it.
        Dialog(onDismissRequest = {}){
            ResizeDialogLayout(state)
        }
    }
}
