/*
 * Builds a mask operation from the controller's mask painter alpha and resolved image key, and
 * returns null when there is no mask painter.
 */
package controller.cutout

import stack.scaffold.operation.MaskOperation
import stack.scaffold.operation.Operation
import utils.log.Logger

internal class GetHdOperation(
    private val controller: OneClickCutoutController
) {
    suspend operator fun invoke(): Operation<*>? {
        val maskPainter = controller.maskPainter ?: return null
        // A null resolution falls back to drawing inside with a null key, which skips the lookup
        // below and writes an empty key.
        val (isActualInsideDraw, imageKey) =
            controller.maskController.resolveImageKey() ?: (true to null)
        val alpha = maskPainter.alpha
        // An empty key is replaced by the key of the stored current image
        val key = imageKey
            ?.ifEmpty { controller.getMaskImage()?.let { controller.maskController.storeImage(it) } }
        Logger.debug("getHdOperation: $isActualInsideDraw, $key, $alpha")
        return MaskOperation().writeData(
            MaskOperation.Data(
                isActualInsideDraw = isActualInsideDraw,
                key = key.orEmpty(),
                alpha = alpha
            )
        )
    }
}
