/*
 * Returns the focus flag's current value each time it is called.
 */
package ui.main.dialog.save

import androidx.compose.runtime.MutableState

internal class IsFocusedProvider(private val isFocused: MutableState<Boolean>) : () -> Boolean {
    override fun invoke(): Boolean = isFocused.value
}
