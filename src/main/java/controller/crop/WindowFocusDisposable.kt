/*
 * Removes the controller as the window's focus listener when the disposable effect leaves
 * composition.
 */
package controller.crop

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.awt.ComposeWindow

class WindowFocusDisposable(private val window: ComposeWindow, private val owner: CroppingController) : DisposableEffectResult {
    override fun dispose() {
        window.removeWindowFocusListener(owner)
    }

}
