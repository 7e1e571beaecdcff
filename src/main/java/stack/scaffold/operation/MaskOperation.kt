/*
 * Masks a captured image with a second image that is looked up by key, keeping either the pixels
 * the mask covers or the ones it leaves empty. The mask is drawn first onto a canvas the size of
 * the captured image, and the capture is then composited over it with a Porter-Duff blend mode.
 * The caller's Paint is mutated along the way and left at full alpha with SRC_OVER.
 */
package stack.scaffold.operation

import androidx.compose.ui.unit.IntSize
import org.jetbrains.skia.BlendMode
import org.jetbrains.skia.Image
import org.jetbrains.skia.Paint
import org.jetbrains.skia.Rect
import utils.parcel.Parcel

class MaskOperation
    : Operation<Operation.Data>() {
    suspend fun applyMask(
        capturedImage: Image,
        paint: Paint,
        maskOperationData: Data,
        operationContext: OperationContext
    ): Image {
        // The key comes from the operation data, and the context resolves it to the mask image.
        val maskImage = operationContext.loadImage(maskOperationData.key)
        val (resultBitmap, resultCanvas) = createBitmapCanvas(
            IntSize(capturedImage.width, capturedImage.height)
        )
        resultCanvas.use { canvas ->
            paint.setAlphaf(1f)
            // The mask is stretched to the capture's full size at full alpha, so its alpha channel
            // decides coverage.
            canvas.drawImageRect(
                maskImage,
                Rect.makeWH(
                    capturedImage.width.toFloat(),
                    capturedImage.height.toFloat()
                ),
                paint
            )
            // Keep the image either inside or outside the mask's drawn area
            val blendMode =
                if (maskOperationData.isActualInsideDraw) BlendMode.SRC_IN else BlendMode.SRC_OUT
            paint.setAlphaf(maskOperationData.alpha)
            paint.blendMode = blendMode
            canvas.drawImage(capturedImage, 0f, 0f, paint)
            // These values are fixed defaults, not the caller's earlier settings, so any alpha or
            // blend mode set before the call is lost.
            paint.setAlphaf(1f)
            paint.blendMode = BlendMode.SRC_OVER
        }
        return Image.makeFromBitmap(resultBitmap)
    }

    override suspend fun renderWithData(
        imageCapture: Image,
        paint: Paint,
        operationData: Operation.Data,
        operationContext: OperationContext,
    ): Image {
        return applyMask(
            imageCapture,
            paint,
            operationData as Data,
            operationContext
        )
    }

    override fun createData(): Operation.Data {
        return Data()
    }

    data class Data(
        var isActualInsideDraw: Boolean = false,
        var key: String = "",
        var alpha: Float = 1f
    ): Operation.Data() {
        override fun onReadFromParcel(parcel: Parcel, version: Int) {
            isActualInsideDraw = parcel.readBoolean()
            // A null string throws IllegalStateException with this message instead of storing
            // null.
            key = checkNotNull(parcel.readString()) { "mask key is null" }
            alpha = parcel.readFloat()
        }

        /**
         * The write order of boolean, string, then float must match onReadFromParcel.
         */
        override fun onWriteToParcel(parcel: Parcel, version: Int) {
            parcel.writeBoolean(isActualInsideDraw)
            parcel.writeString(key)
            parcel.writeFloat(alpha)
        }
    }
}
