/*
 * Renders the image editing surface as a full-size Spacer whose drawing, layout size and pointer
 * input all go to one SelraBexDelegate. The delegate draws through drawRenderModifier, receives
 * size changes and handles touches; clipToBounds keeps its drawing inside the Spacer, and a
 * ScreenController delegate adds its own modifier last.
 */
package ui.main.imageediting

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.onSizeChanged
import controller.ScreenController
import app.selrabex.TouchDelegate.Companion.drawRenderModifier
import app.selrabex.SelraBexDelegate
import app.selrabex.pointerInputDelegate

@Composable
fun ImageEditing(
    modifier: Modifier = Modifier,
    touchRenderDelegate: SelraBexDelegate
) {
    // For any delegate that is not a ScreenController this is the empty Modifier, so the then()
    // call at the end leaves the chain unchanged.
    val otherModifier = if (touchRenderDelegate is ScreenController) {
        touchRenderDelegate.modifier
    } else {
        Modifier
    }

    Spacer(
        modifier = modifier.fillMaxSize()
            .clipToBounds()
            .drawRenderModifier(touchRenderDelegate)
            .onSizeChanged {
                // Only forward the size when it has actually changed
                if (it != touchRenderDelegate.getSize()) {
                    touchRenderDelegate.setSize(it)
                }
            }
            .pointerInputDelegate(
                touchRenderDelegate
            )
            .then(otherModifier)
    )
}
