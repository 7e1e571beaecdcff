/*
 * Composition local for WindowState with no usable default: reading it without a provider throws,
 * so a WindowState must be provided first.
 */
package app.shortcut

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object WindowStateLocal {

    private val windowStateLocal = staticCompositionLocalOf<WindowState> {
        error("AppWindowState is not initialized")
    }

    val LocalWindowState: ProvidableCompositionLocal<WindowState>
        get() = windowStateLocal
}
