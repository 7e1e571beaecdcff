package controller.background.ui

import controller.background.BackgroundController

/**
 * Switches region and url to the solid-color entry and sets `loading`.
 */
internal class ResetSolidColorAction(
    private val controller: BackgroundController
) : () -> Unit {
    override fun invoke() {
        // Both fields get the same literal, selecting the solid-color entry before loading starts.
        controller.region.value = "纯色"
        controller.url.value = "纯色"
        controller.loading.value = true
    }
}
