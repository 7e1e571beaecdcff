package controller.background.ui

import controller.background.BackgroundController

/**
 * Click handler that clears the controller's loading flag, region and url, in that order.
 */
internal class ResetSelectionAction(private val controller: BackgroundController) : () -> Unit {
    override fun invoke() {
        controller.loading.value = false
        controller.region.value = null
        controller.url.value = null
    }
}
