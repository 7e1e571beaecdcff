/*
 * Turns horizontal or vertical drag gestures into start, drag and stop callbacks, or only dims the
 * content when disabled. The callbacks are wrapped with rememberUpdatedState, so the pointer input
 * coroutine, keyed only on orientation, calls the latest lambdas without restarting. The
 * horizontal path tracks whether a drag is in progress so a stop is still sent if the coroutine
 * ends mid-drag.
 */
package ui.slider

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.pointerInput
import utils.log.Logger

internal fun Modifier.sliderDraggable(
    enabled: Boolean,
    onStartDrag: () -> Unit,
    onStopDrag: () -> Unit,
    onDrag: (PointerType, Float) -> Unit,
    orientation: Orientation
): Modifier = composed {


    // When disabled, no pointer input is installed, so drags are ignored and only the disabled
    // alpha is applied.
    if (!enabled) return@composed alpha(ContentAlpha.disabled)
    // These delegates always read the newest lambda, so the gesture coroutine does not need the
    // lambdas as restart keys.
    val start by rememberUpdatedState(onStartDrag)
    val stop by rememberUpdatedState(onStopDrag)
    val change by rememberUpdatedState(onDrag)

    val pointerInputCoroutine: suspend PointerInputScope.() -> Unit = {

        if (orientation == Orientation.Horizontal) {
            Logger.debug("Horizontal")
            // Set between start and end or cancel, so the finally block knows whether a stop is
            // still owed.
            var dragging = false
            try {
                val onDragStart: (Offset) -> Unit =
                    {
                        Logger.debug("onDragStart")
                        dragging = true
                        start()
                    }
                val onDragEnd: () -> Unit =
                    {
                        dragging = false
                        stop()
                        Logger.debug("onDragEnd")
                    }
                val onDragCancel: () -> Unit =
                    {
                        dragging = false
                        stop()
                        Logger.debug("onDragCancel")
                    }
                val onDrag: (PointerInputChange, Float) -> Unit =
                    { pointerInputChange, dragAmount ->
                        change(pointerInputChange.type, dragAmount)
                    }
                // This suspends while gestures are handled and ends by cancellation, for example
                // when the orientation key changes or the modifier leaves composition.
                detectHorizontalDragGestures(
                    onDragStart = onDragStart,
                    onDragEnd = onDragEnd,
                    onDragCancel = onDragCancel,
                    onHorizontalDrag = onDrag
                )
            } finally {
                // Sends the missing stop when cancellation arrives during a drag, so the caller's
                // start and stop calls stay paired.
                if (dragging) stop()
                Logger.debug("finally")
            }
        } else {
            // Vertical drags forward the same callbacks directly, without the dragging flag or a
            // finally block.
            detectVerticalDragGestures(
                onDragStart = { start() },
                onDragEnd = { stop() },
                onDragCancel = { stop() },
                onVerticalDrag = { pointerInputChange, dragAmount ->
                    change(
                        pointerInputChange.type,
                        dragAmount
                    )
                }
            )
        }
    }
    // The orientation key restarts the coroutine when the axis changes, so the matching gesture
    // detector is installed.
    pointerInput(orientation, pointerInputCoroutine)
}
