/*
 * Logs the slider value and the controller's mask image, then calls maskController.restoreOrPush
 * with the stored slider type.
 */
package controller.cutout

import ui.slider.SliderValue

internal class SliderStopCallback(
    private val sliderValue: kotlin.Long,
    private val controller: OneClickCutoutController,
    private val sliderType: kotlin.Int
) : () -> Unit {
    override fun invoke() {
        // The raw Long is wrapped by SliderValue.of only for the log message.
        utils.log.Logger.debug("onStopDrag: endCallback", SliderValue.of(sliderValue), controller.getMaskImage());controller.maskController.restoreOrPush(sliderType)
    }
}
