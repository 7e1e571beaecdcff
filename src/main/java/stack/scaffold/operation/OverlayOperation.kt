/*
 * Draws an image, looked up by key, over the incoming image, stretched to the rect that
 * getSkiaRect gives for a new bitmap of the input's size. Data holds only that key and writes it
 * to and reads it from a parcel. Equality and hashing in Data use the key alone. renderWithData
 * first copies the input onto the new bitmap at the origin, then draws the overlay on top.
 */
package stack.scaffold.operation

import androidx.compose.ui.unit.IntSize
import org.jetbrains.skia.Image
import org.jetbrains.skia.Paint
import utils.ImageUtils
import utils.parcel.Parcel

class OverlayOperation : Operation<OverlayOperation.Data>() {

    class Data(key: String = "") : Operation.Data() {

        var key: String = key
            private set

        override fun onReadFromParcel(parcel: Parcel, version: Int) {
            // A missing string in the parcel fails the read instead of leaving a blank key.
            key = parcel.readString() ?: error("over key is null")
        }

        override fun onWriteToParcel(parcel: Parcel, version: Int) {
            parcel.writeString(key)
        }

        override fun toString(): String {
            return "Data(key=$key)"
        }

        override fun hashCode(): Int {
            return key.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (key != other.key) return false
            return true
        }
    }

    override fun createData(): Data = Data()

    override suspend fun renderWithData(
        image: Image,
        paint: Paint,
        data: Data,
        operationContext: OperationContext
    ): Image {
        // A cache miss throws here, which ends the whole chain in applyOperations as a failure.
        val over = operationContext.loadImage(data.key)
        val (resultBitmap, resultCanvas) = createBitmapCanvas(IntSize(image.width, image.height))
        resultCanvas.use {
            it.drawImage(image, 0f, 0f, paint)
            it.drawImageRect(
                image = over,
                dst = with(ImageUtils) { resultBitmap.getSkiaRect() },
                paint = paint
            )
        }
        return Image.makeFromBitmap(resultBitmap)
    }


}
