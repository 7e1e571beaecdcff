/*
 * Applies a chosen crop ratio in a coroutine on the controller's scope, switching tool mode first
 * when the ratio carries an icon.
 */
package controller.crop

import controller.crop.model.CropRatio

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AspectRatioHandler(private val owner: CroppingController) : (CropRatio) -> Unit {
    override fun invoke(aspectRatio: CropRatio) {
        owner.scope.launch {
            aspectRatio.icon?.let { owner.applyToolMode(it) }
            owner.applyAspectRatio(aspectRatio)
            // After 300 ms, busyState follows stack visibility.
            delay(300)
            owner.busyState.value = owner.isVisibleInStack()
        }
    }

}
