/*
 * Builds Compose buttons that show a small text prompt in a popup. PopupButton turns a plain click
 * callback into the press callback of PopupTapButton. PopupTapButton keeps one remembered
 * PopupButtonState, which supplies the hover icon, reads pointer input, places the popup and says
 * whether it is shown. PromptPopup keeps the popup on screen until its fade-out ends.
 */
package utils.popup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider

/**
 * 可以弹出提示的按钮
 */
@Composable
fun PopupButton(modifier: Modifier = Modifier, enable: Boolean, prompt: String, onClick: () -> Unit, content: @Composable () -> Unit) {
    //rememberUpdatedState可以获取当前的参数，而不用在LaunchedEffect再加入参数
    val onClickState by rememberUpdatedState(onClick)
    // The lambda calls onClick only for a press that is not a long press and counts as a click. It
    // reads through onClickState, so the latest onClick passed in is the one that runs.
    PopupTapButton(
        modifier, enable, prompt, { isLongPress, isClickEvent -> if (!isLongPress && isClickEvent) onClickState() }, content = content
    )
}

@Composable
fun PopupTapButton(
    modifier: Modifier = Modifier,
    enable: Boolean,
    prompt: String,
    onPress: (Boolean,Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    // The state outlives recomposition. It is also the pointerInput key, so gesture detection
    // restarts only if this object changes.
    val popUpButtonState = remember { PopupButtonState() }
    // Runs on every recomposition, passing the current enable flag and onPress.
    popUpButtonState.launch(enable, onPress)

    Box(modifier = modifier.pointerHoverIcon(popUpButtonState.pointerIcon)
        .pointerInput(popUpButtonState) {
            handlePointerInput(popUpButtonState)
        },
        contentAlignment = Alignment.Center) {
        content()
        // The popup is placed by the state acting as PopupPositionProvider, not by the Box layout.
        PromptPopup(popUpButtonState, prompt)
    }
}

@Composable
private fun PromptPopup(state: PopupButtonState, prompt: String) {
    // 保持弹窗直到淡出动画结束
    var isAnimationRunning by remember { mutableStateOf(false) }
    // If visibility turns false while the fade is still running, the Popup stays composed until
    // the transition stops. Without the second flag the Popup would leave at once and fadeOut
    // would never show.
    if (state.isPopupVisibleState().value || isAnimationRunning) {
        // remember(state) keeps the same dismiss callback across recompositions.
        Popup(popupPositionProvider = state, onDismissRequest = remember(state) { state::dismissPopup }) {
            AnimatedVisibility(state.enter, enter = fadeIn(), exit = fadeOut()) {
                isAnimationRunning = this.transition.isRunning
                Surface(shape = RoundedCornerShape(6.dp),
                    color = Color(0xffe0e0e0),
                    contentColor = Color.White,
                    border = BorderStroke(1.dp,Color(0xffdddddd)),
                    elevation = 4.dp) {
                    Text(prompt,
                        fontSize = 12.sp,
                        color = Color.Black,
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                        lineHeight = 12.sp)
                }
            }
        }
    }
}

/**
 * detect is called with the state as receiver inside the pointer-input scope.
 */
private suspend fun PointerInputScope.handlePointerInput(popUpButtonState: PopupButtonState) {
    with(popUpButtonState) { detect() }
}
