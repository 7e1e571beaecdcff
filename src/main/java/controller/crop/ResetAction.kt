/*
 * Calls the controller's resetCrop when invoked with no arguments.
 */
package controller.crop

internal class ResetAction(private val owner: CroppingController) : () -> Unit {
    override fun invoke() {
        owner.resetCrop()
    }

}
