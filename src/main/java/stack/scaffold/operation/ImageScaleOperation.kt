/*
 * Renders an image through a stored transform: an output canvas sized from the image is filled
 * with a plain color or a decoded media source, then the image is drawn through the stored matrix
 * at the recorded input dimensions. resolveSize and resolveBounds convert sizes between input and
 * output space using only the width ratio, so height follows the stored aspect ratio.
 * TransformData holds the dimensions, matrix, fill color and optional source, and writes and reads
 * them through a parcel in one fixed field order, with an integer tag naming the source kind.
 */
package stack.scaffold.operation

import androidx.compose.ui.unit.IntSize
import app.imagesource.ImageSource
import app.imagesource.MediaSource
import ui.painter.ImagePainter
import ui.painter.SizedPainter
import utils.parcel.Parcel
import org.jetbrains.skia.Image
import org.jetbrains.skia.Matrix33
import org.jetbrains.skia.Paint
import org.jetbrains.skia.Rect
import kotlin.math.roundToInt

/**
 * A child class of [Operation] that applies a transformation
 * matrix.
 */
class ImageScaleOperation : Operation<Operation.Data>() {

    /**
     * Draws the image on the canvas with the transformation matrix.
     */
    suspend fun draw(
        image: Image,
        paint: Paint,
        data: TransformData
    ): Image {
        // resolve the output size from the image size
        val imageSize = IntSize(image.width, image.height)
        // The output size comes from the data returned by loadData, not from the data argument.
        val size = resolveSize(imageSize)

        // create our canvas
        val (bitmap, canvas) = createBitmapCanvas(size)
        canvas.use {
            /**
             * Draw background, either a plain color or the decoded source.
             */
            val widthRatio = image.width.toFloat() / data.inputWidth
            val heightRatio = image.height.toFloat() / data.inputHeight
            // Later drawing uses the recorded input coordinates; an image 2000 wide with
            // inputWidth 1000 gives a ratio of 2, so every unit drawn covers two pixels.
            canvas.scale(widthRatio, heightRatio)
            val source = data.source
            if (source == null) {
                // The paint's color is saved and restored so the same paint keeps its color for
                // the image draw below.
                val color = paint.color
                paint.color = data.color
                canvas.drawPaint(paint)
                paint.color = color
            } else {
                // A failed decode throws out of draw through getOrThrow.
                val bitmap = ImageSource(source).decodeImageSized(Int.MAX_VALUE).getOrThrow()
                Image.makeFromBitmap(bitmap)
                    .use {
                        // The source is stretched over the output rectangle, inside the scaled
                        // space set above.
                        canvas.drawImageRect(it, Rect.makeWH(data.outputWidth.toFloat(), data.outputHeight.toFloat()))
                    }
            }

            // concat matrix
            canvas.concat(data.matrix)

            /**
             * Draw the image, sized to the input dimensions.
             */
            val painter = ImagePainter.fromImage(image = image)
            // The matrix is concatenated only after the background, so it moves the image and not
            // the fill; the image is sized to the input rectangle before the matrix maps it.
            val sizedPainter = SizedPainter.wrapSize(painter, data.inputWidth, data.inputHeight)
            sizedPainter.draw(canvas, paint)
        }

        // This is the bitmap from createBitmapCanvas; the one decoded from the source only exists
        // inside the else branch.
        return Image.makeFromBitmap(bitmap)
    }

    override suspend fun resolveSize(size: IntSize): IntSize {
        // an empty size stays empty
        if (size == IntSize.Zero) {
            return IntSize.Zero
        }

        val data = loadData() as TransformData
        val widthRatio = size.width / data.inputWidth.toFloat()
        val resolvedWidth = (data.outputWidth * widthRatio).roundToInt()
        // Input height is ignored: a 500-wide size with inputWidth 1000 and output 800x600 gives
        // ratio 0.5 and 400x300.
        val resolvedHeight = (data.outputHeight * widthRatio).roundToInt()
        return IntSize(resolvedWidth, resolvedHeight)
    }

    override suspend fun resolveBounds(size: IntSize): IntSize {
        // an empty size stays empty
        if (size == IntSize.Zero) {
            return IntSize.Zero
        }

        val data = loadData() as TransformData
        val widthRatio = size.width / data.outputWidth.toFloat()
        val resolvedWidth = (data.inputWidth * widthRatio).roundToInt()
        // This is the inverse of resolveSize: 400 wide with outputWidth 800 and input 1000x750
        // gives 500x375.
        val resolvedHeight = (data.inputHeight * widthRatio).roundToInt()
        return IntSize(resolvedWidth, resolvedHeight)
    }

    override suspend fun renderWithData(
        image: Image,
        paint: Paint,
        data: Data,
        operationContext: OperationContext
    ): Image {
        // The cast relies on the data having been made by createData.
        return draw(image, paint, data as TransformData)
    }

    override fun createData(): Data {
        return TransformData()
    }

    /**
     * A model class for the image scale transformations.
     */
    data class TransformData(
        var inputWidth: Int = 0,
        var inputHeight: Int = 0,
        var outputWidth: Int = 0,
        var outputHeight: Int = 0,
        var matrix: Matrix33 = Matrix33.makeTranslate(0f, 0f),
        var color: Int = 0,
        var source: MediaSource? = null
    ) : Data() {

        override fun onReadFromParcel(parcel: Parcel, version: Int) {
            inputWidth = parcel.readInt()
            inputHeight = parcel.readInt()
            outputWidth = parcel.readInt()
            outputHeight = parcel.readInt()
            val mat = parcel.readFloatArray()
            // Reading throws unless exactly nine matrix values were written.
            require(mat != null && mat.size == 9)
            matrix = Matrix33(*mat)
            color = parcel.readInt()
            // Tags 0 to 2 pick the source kind; -1, any other tag, or a null string leaves no
            // source.
            source = when (parcel.readInt()) {
                0 -> parcel.readString()?.let { MediaSource.ResourceSource(it) }
                1 -> parcel.readString()?.let { MediaSource.FileSource(it) }
                2 -> parcel.readString()?.let { MediaSource.HttpSource(it) }
                else -> null
            }
        }

        override fun onWriteToParcel(parcel: Parcel, version: Int) {
            parcel.writeInt(inputWidth)
            parcel.writeInt(inputHeight)
            parcel.writeInt(outputWidth)
            parcel.writeInt(outputHeight)
            parcel.writeFloatArray(matrix.mat)
            parcel.writeInt(color)
            // The write order and tag numbers must match onReadFromParcel field for field, or
            // reads will misalign.
            when (source) {
                is MediaSource.ResourceSource -> {
                    parcel.writeInt(0)
                    parcel.writeString((source as MediaSource.ResourceSource).path)
                }
                is MediaSource.FileSource -> {
                    parcel.writeInt(1)
                    parcel.writeString((source as MediaSource.FileSource).path)
                }
                is MediaSource.HttpSource -> {
                    parcel.writeInt(2)
                    parcel.writeString((source as MediaSource.HttpSource).url)
                }
                else -> parcel.writeInt(-1)
            }
        }

        override fun toString(): String {
            // The matrix is labelled matrix33 here, not by its property name.
            return "Data(inputWidth=$inputWidth, inputHeight=$inputHeight, outputWidth=$outputWidth, " +
                "outputHeight=$outputHeight, matrix33=$matrix, color=$color, source=$source)"
        }
    }
}
