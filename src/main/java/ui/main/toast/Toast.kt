/*
 * Shows the current message of a ToastState in a popup and hides it again once the state's
 * duration has passed. The message is collected from the state's flow: an empty value removes the
 * popup, and any other value shows it either centred or 70 dp below the top. Tapping the toast, a
 * dismiss request from the popup and the timer all call hideMessage, which sets the flow back to
 * empty.
 */
package ui.main.toast

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import kotlinx.coroutines.delay

@Composable
fun Toast(toastState: ToastState) {
    val message by toastState.produceMessage()
    val showMessage by remember {
        derivedStateOf { message != ComposeString.empty }
    }
    if (showMessage) {
        val density = LocalDensity.current
        // The offset is converted to pixels, so at density 2.0 the 70 dp becomes 140 px below the
        // top; centred toasts use no offset.
        Popup(
            alignment = if (toastState.needCenter) Alignment.Center else Alignment.TopCenter,
            offset = IntOffset(0, if (toastState.needCenter) 0 else with(density) { 70.dp.roundToPx() }),
            onDismissRequest = toastState::hideMessage
        ) {
            ToastUI(message, toastState::hideMessage)
        }

        // Hide the message once its duration has elapsed
        LaunchedEffect(toastState, message) {
            // Because this effect is keyed on the message, a different message cancels this wait
            // and restarts the full duration; showing an equal message again emits nothing from
            // the StateFlow and keeps the old timer.
            delay(toastState.duration.toLong())
            toastState.hideMessage()
        }
    }
}

@Composable
fun ToastUI(message: ComposeString, onDismissRequest: () -> Unit) {
    Surface(
        modifier = Modifier.clickable(onClick = onDismissRequest),
        shape = RoundedCornerShape(10.dp),
        color = Color.Black.copy(alpha = 0.8f),
        elevation = 0.dp,
    ) {
        Text(
            text = message.compose(),
            modifier = Modifier.padding(horizontal = 50.dp, vertical = 20.dp)
                .widthIn(max = 300.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 14.sp
        )
    }
}
