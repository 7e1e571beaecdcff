/*
 * Wraps the dialog state's dismiss call as a no-argument function object.
 */
package ui.main.dialog.save

internal class DismissAction(private val state: SaveDialogState) : () -> Unit {
    override fun invoke() = state.dismiss()
}
