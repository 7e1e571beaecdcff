/*
 * Applies a scale operation with the result image through the owner's renderer, then clears the
 * owner's dialog state.
 */
package controller.background

import ui.painter.ImagePainter
import stack.scaffold.operation.ImageScaleOperation

internal class ApplyOperationRoutine(
    private val owner: BackgroundController,
    private val resultImage: ImagePainter,
    private val operation: ImageScaleOperation,
) {
    suspend fun run() {
        owner.render.applyPainter(resultImage, operation)
        owner.dialogState = null
    }
}
