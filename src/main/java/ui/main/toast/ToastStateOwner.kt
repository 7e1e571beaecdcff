/*
 * Supplies default ErrorDialogHost show methods that forward to toastState; when toastState is
 * null, each call does nothing.
 */
package ui.main.toast

import org.jetbrains.compose.resources.StringResource

interface ToastStateOwner: ErrorDialogHost {
    /**
     * Implementers provide only this property; the three show methods need nothing else.
     */
    val toastState: ToastState?

    override fun showText(message: String, needCenter: Boolean) {
        toastState?.showText(message, needCenter)
    }

    override fun showRes(message: StringResource, needCenter: Boolean) {
        toastState?.showRes(message, needCenter)
    }

    override fun showResFor(message: StringResource, duration: Int, needCenter: Boolean) {
        toastState?.showResFor(message, duration, needCenter)
    }
}
