package controller.cutout

/**
 * Adapts controller.reset to a plain callback taking no arguments and returning nothing.
 */
internal class ControllerResetCallback(private val controller: OneClickCutoutController) : () -> Unit {
    override fun invoke() {
        controller.stack.reset()
    }
}
