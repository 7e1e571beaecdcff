/*
 * Tracks the list of held keys and passes each change to a ComboListener as a KeyComboState. A gap
 * of more than 500 ms since the previous event wipes the list, which drops keys whose KeyUp was
 * missed. One state object is reused and mutated on every call, and it holds the live pressedKeys
 * list itself. A listener that keeps it therefore sees later values.
 */
package utils.popup

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import unique.UniqueList

class KeyComboDetector(private val listener: ComboListener? = null) {

    private val pressedKeys: UniqueList<Key> = UniqueList()

    private var cachedState: KeyComboStateImpl? = null

    private var lastEventTime: Long = 0L

    fun handleKeyEvent(event: KeyEvent): Boolean {
        val now = System.currentTimeMillis()
        // 超过500ms 清除按键缓存记录
        if (now - lastEventTime > 500L) {
            pressedKeys.clear()
        }
        lastEventTime = now

        // KeyDown 时为 add 的结果, KeyUp 时为 remove 的结果
        val keysChanged = when(event.type){
            KeyEventType.KeyDown ->{
                // CapsLock events, and any type other than KeyDown or KeyUp, return true without
                // touching the list or the listener.
                if (event.key == Key.CapsLock){ return true }
                pressedKeys.add(event.key)
            }
            KeyEventType.KeyUp ->{
                if (event.key == Key.CapsLock){ return true }
                pressedKeys.remove(event.key)
            }
            else -> return true
        }

        // 无按键监听事件
        if (pressedKeys.isEmpty()){ return false }
        // With no listener, the event is reported as unhandled.
        val comboListener = listener ?: return false

        val keyEventState = cachedState?.let {
            it.setEvent(event)
            it.setKeys(pressedKeys)
            // comboAttack is the negation of the add or remove result. It is true when that call
            // reported no change to the held keys.
            it.setComboAttack(!keysChanged)
            it
        } ?: KeyComboStateImpl(
            event = event,
            keys = pressedKeys,
            comboAttack = !keysChanged)

        cachedState = keyEventState

        return comboListener.onCombo(keyEventState)
    }
}
