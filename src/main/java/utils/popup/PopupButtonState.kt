/*
 * Tracks whether the pointer is over the button and whether the primary button is pressed. From
 * that state it derives the cursor icon, a delayed popup visibility and the popup's position. The
 * composable caller hands over the enabled flag and tap callback through launch. The detect
 * extension runs inside a pointer input block and turns Enter, Exit, Press and Release events into
 * the shared snapshot state. Each press change goes through onPress, which also hides the popup
 * while pressed.
 */
package utils.popup

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.isPrimaryPressed
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

internal class PopupButtonState : PopupPositionProvider {
    private var isHovered by mutableStateOf(false)

    private var isPressed by mutableStateOf(false)

    private var isEnabled by mutableStateOf(false)

    val enter: Boolean
        get() = isHovered

    /**
     * Recomputes only when isHovered or isEnabled changes, so a disabled button keeps the default
     * cursor even while hovered.
     */
    val pointerIcon by derivedStateOf {
        if (isHovered && isEnabled) {
            PointerIcon.Hand
        } else {
            PointerIcon.Default
        }
    }

    private var onClick: ((Boolean, Boolean) -> Unit)? = null

    @Composable
    fun launch(enabled: Boolean, onTap: (Boolean, Boolean) -> Unit) {
        // Written on every recomposition, so the gesture loop always reads the current enabled
        // flag and callback.
        this@PopupButtonState.isEnabled = enabled
        this@PopupButtonState.onClick = onTap
    }

    // Becomes true after a second of hovering without pressing, false 100 ms after that ends.
    @Composable
    fun isPopupVisibleState(): State<Boolean> {
        // isHovered only seeds the first value. After that, snapshotFlow re-emits whenever hover
        // or press changes, and collectLatest cancels any pending delay. For example, leaving
        // after 600 ms never shows the popup.
        return produceState(isHovered) {
            snapshotFlow {
                isHovered && !isPressed
            }.collectLatest {
                if (it) {
                    delay(1000)
                    value = true
                } else {
                    delay(100)
                    value = false
                }
            }
        }
    }

    suspend fun PointerInputScope.detect() {
        // The finally block clears hover when the pointer input coroutine is cancelled, so the
        // cursor and popup do not stay stuck on.
        try {
            awaitEachGesture {
                handleGesture()
            }
        } finally {
            isHovered = false
        }
    }

    // The tooltip hides by itself on a press and when the pointer leaves. A click outside it (on
    // the button itself) dismisses it, and must not clear the hover flag that the press needs.
    fun dismissPopup() {}

    /**
     * isPress is true on press and false on release; isEnter tells whether the pointer was still
     * over the button when the press ended.
     */
    private fun onPress(isPress: Boolean, isEnter: Boolean) {
        isPressed = isPress
        onClick?.invoke(isPress, isEnter)
    }

    private suspend fun AwaitPointerEventScope.handleGesture() {
        var isInnerPress = false
        try {
            while (true) {
                val event = awaitPointerEvent()
                when (event.type) {
                    PointerEventType.Enter -> {
                        isHovered = true
                    }

                    PointerEventType.Release -> {
                        // A Release is reported only if the press started here while enabled, so a
                        // press that began elsewhere is ignored.
                        if (isInnerPress) {
                            isInnerPress = false
                            onPress(false, isHovered)
                        }
                    }

                    PointerEventType.Press -> {
                        if (event.buttons.isPrimaryPressed) {
                            // Needs an earlier Enter and the enabled flag; a press with no hover
                            // seen never starts an inner press.
                            if (isHovered && isEnabled) {
                                isInnerPress = true
                                onPress(true, true)
                            }
                        }
                    }

                    PointerEventType.Exit -> {
                        isHovered = false
                        // Leaving while pressed ends the press as outside, so the later Release
                        // finds isInnerPress false and reports nothing.
                        if (isInnerPress) {
                            isInnerPress = false
                            onPress(false, false)
                        }
                    }
                }
                // The gesture ends once no pointer is pressed anymore
                if (currentEvent.changes.all { !it.pressed }) {
                    break
                }
            }
        } finally {
            // Runs when the gesture is cancelled mid-press, so every reported press is closed by a
            // false call.
            if (isInnerPress) onPress(false, false)
        }
    }

    // Centers the popup horizontally below the anchor, 20 px under its bottom edge
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // With an anchor at left 100 and width 80 and a popup 120 wide, x = 100 + (80 - 120) / 2 =
        // 80, so the popup overhangs by 20 on each side.
        val x = anchorBounds.left + (anchorBounds.width - popupContentSize.width) / 2
        val y = anchorBounds.bottom + 20
        return IntOffset(
            x,
            y,
        )
    }
}
