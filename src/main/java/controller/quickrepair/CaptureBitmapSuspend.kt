/*
 * Renders the receiver's effect for one capture type into a bitmap result, and only on the first
 * capture resets the receiver after rendering returns.
 */
package controller.quickrepair

import controller.deleteobject.DeleteObjectController2
import org.jetbrains.skia.Bitmap

internal class CaptureBitmapSuspend(
    private val receiver: DeleteObjectController2,
    private val captureType: Int,
    private val isFirst: Boolean
) {


    suspend fun capture(): Result<Bitmap> {
        val ret = receiver.effect.renderEffect(captureType)
        if (isFirst){
            receiver.resetAfterIo()
        }
        return ret
    }
}
