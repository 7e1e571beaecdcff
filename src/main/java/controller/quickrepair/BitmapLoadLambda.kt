package controller.quickrepair

import controller.deleteobject.DeleteObjectController2
import org.jetbrains.skia.Bitmap

/** Renders the effect of the given type and, on the first load, resets the controller afterwards. */
class BitmapLoadLambda(
    private val target: DeleteObjectController2,
    private val type: Int,
    private val first: Boolean,
) {
    suspend fun invokeSuspend(): Result<Bitmap> {
        val result = target.effect.renderEffect(type)
        if (first) {
            // Runs once rendering has returned, whether its Result holds success or failure,
            // because that Result is not inspected first.
            DeleteObjectController2.resetAfterIo(target)
        }
        return result
    }
}
