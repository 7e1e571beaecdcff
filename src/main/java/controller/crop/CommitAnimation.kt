/*
 * Drives each frame of a crop-rect animation. The content zoom follows the animated rect, and the
 * overlay's crop rect is updated on every frame.
 */
package controller.crop

import androidx.compose.animation.core.AnimationScope
import androidx.compose.ui.geometry.Rect

import utils.matrix.FloatRect
import utils.matrix.Matrix
import utils.matrix.Matrix2
import utils.matrix.toFloatRect

internal class CommitAnimation(private val owner: CroppingController, private val startRect: FloatRect, private val startContentScale: Matrix2) : (AnimationScope<Rect, *>) -> Unit {
    override fun invoke(animationScope: AnimationScope<Rect, *>) {
        val animatedRect : FloatRect = animationScope.value.toFloatRect()
        // Rects the controller deems too small skip the zoom update, but the overlay still moves.
        if (!owner.isRectTooSmall(animationScope.value)) {
            // Apply the transform:
            // we map the original startRect to the currently animated rect
            owner.tempMatrix.fitRect(startRect, animatedRect, Matrix.Mode.FILL)
            // The zoom is the startRect-to-current fit composed with the starting content scale.
            owner.render.getZoomState().setConcat(owner.tempMatrix, startContentScale)
        }
        owner.cropPainter?.setCropRect(animatedRect)
        owner.invalidate()
    }

}
