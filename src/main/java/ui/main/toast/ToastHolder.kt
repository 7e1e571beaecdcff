package ui.main.toast

import org.jetbrains.a.a.q

class ToastHolder: ToastStateOwner {

    /**
     * Created once per holder; toastState always returns this same instance, so every show call
     * shares one state.
     */
    private val state: ToastState = ToastState()
    override val toastState: ToastState
        get() = state

    override fun showText(message: String, needCenter: Boolean) {
        return super.showText(message, needCenter)
    }

    override fun showRes(message: q, needCenter: Boolean) {
        return super.showRes(message, needCenter)
    }

    override fun showResFor(message: q, duration: Int, needCenter: Boolean) {
        return super.showResFor(message, duration, needCenter)
    }
}
