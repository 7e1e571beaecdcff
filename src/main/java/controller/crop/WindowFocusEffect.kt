/*
 * Registers the controller as a window focus listener for the lifetime of a Compose disposable
 * effect.
 */
package controller.crop

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.awt.ComposeWindow

internal class WindowFocusEffect(private val window: ComposeWindow, private val owner: CroppingController) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Listen for focus changes until the effect is disposed
        window.addWindowFocusListener(owner)
        // Passing the same pair lets dispose remove exactly this listener.
        return WindowFocusDisposable(window, owner)
    }

}
