/*
 * Stores key-sequence bindings and runs their actions when the combo detector reports a sequence.
 * dispatchEvent passes key events to a KeyComboDetector that calls back onCombo. There, each
 * matching binding is invoked in map iteration order.
 */
package app.shortcut

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import utils.popup.ComboListener
import utils.popup.KeyComboDetector
import utils.popup.KeyComboState

class ShortcutManager : ComboListener {
    private val eventDispatcher = KeyComboDetector(this)
    private val shortcuts = mutableMapOf<ShortcutKeys, KeyAction>()

    fun bind(
        one: Key,
        two: Key,
        callback: KeyAction
    ){
        bind(arrayOf(one, two),callback)
    }

    fun bindCombo(
        one: Key,
        two: Key,
        comboAttack : Boolean,
        callback: KeyAction
    ){
        bindCombo(arrayOf(one, two),comboAttack,callback)
    }

    fun bindThree(
        one: Key,
        two: Key,
        three: Key,
        action: KeyAction
    ){
        bind(arrayOf(one, two, three), action)
    }

    private fun bind(key: Array<Key>, callback: KeyAction) {
        bindCombo(key, false, callback)
    }

    private fun bindCombo(
        keys: Array<Key>,
        comboAttack:Boolean,
        action:KeyAction
    ) {
        // An empty sequence is ignored and never stored.
        if (keys.isEmpty()) return
        val shortcutKeys = ShortcutKeys(keys, comboAttack)
        // Binding the same keys and flag again replaces the earlier action.
        shortcuts[shortcutKeys] = action
    }

    fun clear() {
        shortcuts.clear()
    }

    fun dispatchEvent(event: KeyEvent): Boolean {
        return eventDispatcher.handleKeyEvent(event)
    }

    override fun onCombo(state: KeyComboState): Boolean {
        // The try wraps the whole loop, so an exception from one action skips any later matching
        // bindings.
        try {
            shortcuts.entries.forEach { (key, value) ->
                if (key.matches(state)) {
                    value.onKeys(key.keys)
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown by actions are ignored
        }
        // Returns true whether or not any binding matched.
        return true
    }

}
