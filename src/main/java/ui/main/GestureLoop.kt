/*
 * Sends the first pointer's position to the bubble prompt state on every event until any pointer
 * is pressed, then starts over with the next gesture.
 */
package ui.main

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.util.fastAll

internal suspend fun PointerInputScope.GestureLoop(
    state: BubblePromptPositionProvider
) {
    awaitEachGesture {
        // Follows the pointer position until any pointer is pressed.
        do {
            // The Initial pass sees each event before child handlers. The do-while also reports
            // the press event's own position before it exits.
            val event = awaitPointerEvent(PointerEventPass.Initial)
            state.changeBubblePromptPosition(event.changes.first().position)
        } while (currentEvent.changes.fastAll { !it.pressed })
    }
}
