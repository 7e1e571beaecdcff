/*
 * A mutable implementation of KeyComboState. Its setters let the detector refill one instance for
 * every event, while the interface exposes only the keys and the combo flag.
 */
package utils.popup

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent

internal data class KeyComboStateImpl(
    private var event: KeyEvent,
    private var keys: List<Key>,
    private var comboAttack: Boolean
) : KeyComboState {

    fun setEvent(event: KeyEvent){
        this.event = event
    }

    override fun getKeys(): List<Key> = keys

    fun setKeys(keys: List<Key>){
        this.keys = keys
    }

    override fun isComboAttack(): Boolean = comboAttack

    fun setComboAttack(comboAttack: Boolean){
        this.comboAttack = comboAttack
    }
}
