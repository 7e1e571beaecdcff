/*
 * Bridges Compose pointer input to a TouchDelegate: pointerInputDelegate runs a gesture loop that
 * calls the delegate's awaitTouch once per gesture, and allPointersUp checks whether any pointer
 * in the latest event is still pressed.
 */
package app.selrabex

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.coroutineScope

/**
 * 代理处理[androidx.compose.ui.Modifier.pointerInput] 事件调到 [TouchDelegate]
 *
 * @param touchDelegate
 */
suspend fun AwaitPointerEventScope.proxyTouch(touchDelegate: TouchDelegate) {
    // with puts the delegate in scope so its member extension awaitTouch can be called on this
    // AwaitPointerEventScope.
    with(touchDelegate) {
        awaitTouch()
    }
}

/**
 * 关联处理 ==> 内部的 PointerInputModifier.pointerInput
 *
 * @param touchDelegate
 */
fun Modifier.pointerInputDelegate(touchDelegate: TouchDelegate): Modifier =
    pointerInput(touchDelegate) {
        // pointerInput is keyed on the delegate, so passing a different delegate restarts this
        // coroutine.
        coroutineScope {
            awaitEachGesture {
                proxyTouch(touchDelegate)
            }
        }
    }

/**
 * 当前事件中所有指针是否都已抬起
 */
fun AwaitPointerEventScope.allPointersUp() = currentEvent
    .changes
    .all { !it.pressed }
