package controller.crop

import androidx.compose.animation.core.Animatable

import controller.crop.math.RotateAnimation
import controller.crop2.CropOverlay

import utils.matrix.FloatRect
import utils.matrix.centerX
import utils.matrix.centerY

internal class AnimationUpdate(private val owner: CroppingController,
                               private val startRect: FloatRect,
                               private val cropPainter: CropOverlay) :
    (Animatable<RotateAnimation, *>) -> Unit {
    /**
     * Runs every frame; rebuilding from identity keeps transforms from accumulating.
     */
    override fun invoke(rotateTheta: Animatable<RotateAnimation, *>) {
        // 1. Start from identity
        owner.fitMatrix.reset()

        // 2. Extract values from our custom animation data
        val targetOffset = rotateTheta.value.offset
        val targetScale = rotateTheta.value.scale
        val targetRotate = rotateTheta.value.rotate

        // 3. Apply transformations to the matrix
        // We center the rotation/scaling on the startRect center
        val cx = startRect.centerX
        val cy = startRect.centerY

        // Order matters: rotate and scale pivot on startRect's center before translation moves it.
        owner.fitMatrix.rotate(targetRotate, cx, cy)
        // Uniform scale; handleScale below is its inverse, e.g. scale 2 gives 0.5.
        owner.fitMatrix.scale(targetScale, targetScale, cx, cy)

        // Apply translation to move the center to the target offset
        owner.fitMatrix.translate(targetOffset.x - cx, targetOffset.y - cy)

        // 4. Set the render scale
        cropPainter.setHandleScale(1f / targetScale)

        // 5. Sync with the crop painter
        cropPainter.setRotationMatrix(owner.fitMatrix)

        // 6. Trigger draw
        owner.invalidate()
    }

}
