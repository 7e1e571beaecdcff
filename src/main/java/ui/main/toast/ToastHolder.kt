/*
 * Concrete ToastStateOwner that owns a single ToastState and exposes it through toastState. Each
 * show call passes its arguments unchanged to the interface's default implementation.
 */
package ui.main.toast

import org.jetbrains.compose.resources.StringResource

class ToastHolder: ToastStateOwner {

    /**
     * Created once per holder, so every read of toastState returns this same object.
     */
    private val state: ToastState = ToastState()
    override val toastState: ToastState
        get() = state

    override fun showText(message: String, needCenter: Boolean) {
        return super.showText(message, needCenter)
    }

    override fun showRes(message: StringResource, needCenter: Boolean) {
        return super.showRes(message, needCenter)
    }

    override fun showResFor(message: StringResource, duration: Int, needCenter: Boolean) {
        return super.showResFor(message, duration, needCenter)
    }
}
