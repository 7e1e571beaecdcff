package utils.popup

import androidx.compose.ui.input.key.Key

interface KeyComboState {

    /**
     * The keys held in the current combo window.
     */
    fun getKeys(): List<Key>

    /**
     * if is combo attack
     */
    fun isComboAttack(): Boolean
}
