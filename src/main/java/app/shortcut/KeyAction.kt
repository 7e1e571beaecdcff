/*
 * Callback run with the key sequence of a matched shortcut.
 */
package app.shortcut

import androidx.compose.ui.input.key.Key

fun interface KeyAction {
    fun onKeys(keys: Array<Key>)
}
