/*
 * Applies the crop when the controller is visible in its stack and otherwise resets it, inside a
 * coroutine.
 */
package controller.crop

import kotlinx.coroutines.launch

internal class ToggleAction(private val owner: CroppingController) : () -> Unit {
    override fun invoke() {
        owner.scope.launch {
            if (owner.isVisibleInStack())
                owner.applyCrop()
            else
                owner.resetCrop()
        }
    }

}
