/*
 * When disabled, dims the element to the disabled content alpha and swallows all pointer input.
 * When enabled, it returns the modifier unchanged.
 */
package utils.popup

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.util.fastForEach

@Composable
fun Modifier.disable(enabled: Boolean): Modifier {
    return if (enabled) {
        this
    } else {
        this.alpha(ContentAlpha.disabled).pointerInput(Unit){
            awaitPointerEventScope {
                while (true) {
                    // Consuming each change in the Initial pass, before children see it, stops
                    // descendants from reacting.
                    awaitPointerEvent(PointerEventPass.Initial).changes.fastForEach { it.consume() }
                }
            }
        }
    }
}
