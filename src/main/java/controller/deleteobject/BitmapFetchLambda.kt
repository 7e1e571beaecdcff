/*
 * Wraps one suspending effect render for a given type as a callable; when built with isFirst, it
 * also resets the controller afterwards.
 */
package controller.deleteobject

import org.jetbrains.skia.Bitmap

class BitmapFetchLambda(
    private val controller: DeleteObjectController2,
    private val type: Int,
    private val isFirst: Boolean
) {
    suspend operator fun invoke(): Result<Bitmap> {
        val result = controller.effect.renderEffect(type)
        if (isFirst) {
            // Runs after the render finishes, so the render sees the state before the reset.
            controller.resetAfterIo()
        }
        return result
    }
}
