/*
 * Pairs a key sequence with a comboAttack flag and tests KeyComboState values against it. Equality
 * and hashing use array contents, so it can serve as a map key.
 */
package app.shortcut

import androidx.compose.ui.input.key.Key
import utils.popup.KeyComboState

internal class ShortcutKeys(val keys: Array<Key>, private val comboAttack: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ShortcutKeys

        // Arrays compare by reference by default, so without contentEquals two bindings of the
        // same keys would be separate map entries.
        if (!keys.contentEquals(other.keys)) return false
        if (comboAttack != other.comboAttack) return false

        return true
    }

    override fun hashCode(): Int {
        var result = keys.contentHashCode()
        result = 31 * result + comboAttack.hashCode()
        return result
    }

    fun matches(state: KeyComboState): Boolean {
        if (!comboAttack && state.isComboAttack()) {
            return false
        }
        // Order counts: [Ctrl, S] does not match a state holding [S, Ctrl].
        if (keys.size != state.getKeys().size) return false
        for (i in keys.indices) {
            if (keys[i] != state.getKeys()[i]) return false
        }
        return true
    }

    override fun toString(): String {
        return "ShortcutKeys(keys=" + keys.contentToString() + ", comboAttack=" + comboAttack + ")"
    }
}
