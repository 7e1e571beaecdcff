package ui.main.toast

import org.jetbrains.compose.resources.StringResource

/**
 * Shows short messages to the user; [ToastStateOwner] implements it over a [ToastState].
 */
interface ErrorDialogHost {
    fun showText(message: String, needCenter: Boolean = false)

    fun showRes(message: StringResource, needCenter: Boolean = false)

    fun showResFor(message: StringResource, duration: Int, needCenter: Boolean = false)
}
