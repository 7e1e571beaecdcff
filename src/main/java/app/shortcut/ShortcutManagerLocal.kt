/*
 * Composition local for ShortcutManager; reading it without a provider gives the ShortcutManager
 * made by the default factory.
 */
package app.shortcut

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object ShortcutManagerLocal {

    private val shortcutManagerLocal = staticCompositionLocalOf {
        ShortcutManager()
    }

    val LocalShortcutManager: ProvidableCompositionLocal<ShortcutManager>
        get() = shortcutManagerLocal
}
