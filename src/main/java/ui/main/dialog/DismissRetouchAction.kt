/*
 * Wraps a dialog state's dismiss call as a no-argument click callback.
 */
package ui.main.dialog

internal class DismissRetouchAction(
    private val retouchDialogState: DialogState,
) : () -> Unit {

    override fun invoke() {
        retouchDialogState.dismiss()
    }
}
