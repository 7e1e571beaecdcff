/*
 * Holds the app window and a Compose-observable visibility flag; reading window before it is
 * assigned makes Delegates.notNull throw.
 */
package app.shortcut

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.awt.ComposeWindow
import kotlin.properties.Delegates

class WindowState {

    private val visibleState = mutableStateOf(true)

    var window: ComposeWindow by Delegates.notNull()

    var isVisible: Boolean by visibleState
}
