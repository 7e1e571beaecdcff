/*
 * Click callback that only sets the shared showConfirm flag to true and never clears it.
 */
package ui.main.dialog

import androidx.compose.runtime.MutableState

internal class ShowConfirmAction(
    private val showConfirm: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showConfirm.value = true
    }
}
