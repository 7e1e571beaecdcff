/*
 * Hides the dialog by setting its visibility state to false.
 */
package ui.main.dialog

import androidx.compose.runtime.MutableState

private class DismissDialogAction(
  private val showDialog: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    showDialog.value = false
  }
}
