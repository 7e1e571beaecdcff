/*
 * Rebuilds an image under a stored 3×3 matrix, with the matrix defined in a fixed input coordinate
 * space of inputWidth×inputHeight that maps onto an outputWidth×outputHeight space. resolveSize
 * and resolveBounds convert sizes between the two spaces. applyTransform uses resolveSize to size
 * the result bitmap, then draws the image through the matrix. The parameters are read from a
 * parcel into Data, field by field and in order.
 */
package stack.scaffold.operation

import androidx.compose.ui.unit.IntSize
import ui.painter.ImagePainter
import ui.painter.SizedPainter
import org.jetbrains.skia.Image
import org.jetbrains.skia.Matrix33
import org.jetbrains.skia.Paint
import utils.parcel.Parcel
import kotlin.math.roundToInt

class ImageTransformOperation
    : Operation<Operation.Data>() {

    // Maps an input size to the transformed output size, scaled by the input width.
    override suspend fun resolveSize(size: IntSize): IntSize {
        // A zero size returns at once, before the operation data is loaded.
        if(size == IntSize.Zero) return IntSize.Zero
        val imageTransformOperation = loadData() as Data
        val inputWidth = imageTransformOperation.inputWidth
        val outputWidth = imageTransformOperation.outputWidth
        val outputHeight = imageTransformOperation.outputHeight
        // Only the width ratio is used, so the output keeps its own aspect ratio; e.g. inputWidth
        // 100, output 200×50 and a width of 50 give scale 0.5 and a size of 100×25.
        val scaleX = size.width.toFloat() / inputWidth
        return IntSize(
            (outputWidth * scaleX).roundToInt(),
            (outputHeight * scaleX).roundToInt()
        )
    }

    // Maps an output size back to the input size, scaled by the output width.
    override suspend fun resolveBounds(size: IntSize): IntSize {
        if(size == IntSize.Zero) return IntSize.Zero
        val imageTransformOperation = loadData() as Data
        val outputWidth = imageTransformOperation.outputWidth
        val inputWidth = imageTransformOperation.inputWidth
        val inputHeight = imageTransformOperation.inputHeight
        // This is the inverse of resolveSize; e.g. outputWidth 200, input 100×80 and a width of
        // 100 give scale 0.5 and a size of 50×40.
        val scaleX = size.width.toFloat() / outputWidth
        return IntSize(
            (inputWidth * scaleX).roundToInt(),
            (inputHeight * scaleX).roundToInt()
        )
    }

    // Drawing happens in the data's input coordinate space, and the canvas transforms carry it
    // into real pixels.
    suspend fun applyTransform(
        imageIn: Image,
        paint: Paint,
        operationTransformData: Data,
    ): Image {
        val size = resolveSize(
            IntSize(imageIn.width, imageIn.height)
        )
        val (outBitmap, outCanvas) = createBitmapCanvas(size)
        // Scale comes before concat, so each point goes through matrix33 first and is then scaled
        // from input units to the real image's pixel ratio.
        outCanvas.use { canvas ->
            canvas.scale(
                imageIn.width.toFloat() / operationTransformData.inputWidth,
                imageIn.height.toFloat() / operationTransformData.inputHeight
            )
            canvas.concat(operationTransformData.matrix33)
            // The painter is sized to the input dimensions, so the image is stretched to fill the
            // space that the matrix expects.
            val painter = SizedPainter
                .wrapSize(
                    ImagePainter.fromImage(
                        image = imageIn
                    ),
                    operationTransformData.inputWidth,
                    operationTransformData.inputHeight
                )
            painter.draw(canvas, paint)
        }
        // The image is built only after use has closed the canvas, so the bitmap holds the
        // finished drawing.
        return Image.makeFromBitmap(outBitmap)
    }

    override suspend fun renderWithData(
        imageCapture: Image,
        paint: Paint,
        operationData: Operation.Data,
        operationContext: OperationContext,
    ): Image {
        // The cast throws if the data was created by another operation type.
        return applyTransform(
            imageCapture,
            paint,
            operationTransformData = operationData as Data
        )
    }

    override fun createData(): Operation.Data {
        return Data()
    }

    // The default matrix is a zero translation, which is the identity.
    data class Data(
        var inputWidth: Int = 0,
        var inputHeight: Int = 0,
        var outputWidth: Int = 0,
        var outputHeight: Int = 0,
        var matrix33: Matrix33 = Matrix33.makeTranslate(0f, 0f)
    ): Operation.Data() {
        /**
         * Fields are read in the same order that onWriteToParcel writes them, so both methods must
         * change together.
         */
        override fun onReadFromParcel(parcel: Parcel, version: Int) {
            inputWidth = parcel.readInt()
            inputHeight = parcel.readInt()
            outputWidth = parcel.readInt()
            outputHeight = parcel.readInt()
            val mat = parcel.readFloatArray()
            // A missing array, or one without exactly nine floats, throws
            // IllegalArgumentException.
            require(mat != null && mat.size == 9)
            matrix33 = Matrix33(*mat)
        }

        override fun onWriteToParcel(parcel: Parcel, version: Int) {
            parcel.writeInt(inputWidth)
            parcel.writeInt(inputHeight)
            parcel.writeInt(outputWidth)
            parcel.writeInt(outputHeight)
            parcel.writeFloatArray(matrix33.mat)
        }
    }
}
