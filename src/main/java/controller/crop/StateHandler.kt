/*
 * Dispatches crop actions by actionType unless state2 is one of the listed blocking values. Types
 * 1 to 3 run in a coroutine and, after 550 ms, set busyState to stack visibility.
 */
package controller.crop

import controller.crop.model.ActionItem
import controller.crop.model.CropRatio

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class StateHandler(private val owner: CroppingController) : (CropRatio) -> Unit {
    override fun invoke(action: CropRatio) {
        // Actions are ignored while the controller is in one of these states
        if (owner.state2 == 1 ||
            owner.state2 == 0 ||
            owner.state2 == 2 ||
            owner.state2 == 5 ||
            owner.state2 == 6)
            return
        // The cast throws ClassCastException for a CropRatio that is not an ActionItem, and any
        // other actionType does nothing.
        when ((action as ActionItem).actionType) {
            0 -> {
                // Type 0 resets synchronously and clears busyState at once, with no delay.
                owner.resetTransform()
                owner.busyState.value = false
            }

            1 -> {
                owner.scope.launch {
                    owner.animateCropToCenter()
                    delay(550)
                    owner.busyState.value = owner.isVisibleInStack()
                }
            }

            // Types 2 and 3 differ only in the flag passed to flipCrop.
            2 -> {
                owner.scope.launch {
                    owner.flipCrop(true)
                    delay(550)
                    owner.busyState.value = owner.isVisibleInStack()
                }
            }

            3 -> {
                owner.scope.launch {
                    owner.flipCrop(false)
                    delay(550)
                    owner.busyState.value = owner.isVisibleInStack()
                }
            }

        }
    }

}
