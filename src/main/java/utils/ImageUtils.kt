/*
 * Helpers that convert between Skia Bitmap or Image and OpenCV Mat, rescale bitmaps, invert alpha
 * masks, and encode images to files or base64 strings and back. Both bitmap scalers draw the
 * source into a new N32 bitmap with drawImageRect and return the receiver itself when no scaling
 * is needed. Mat conversion reads pixels into a byte array, wraps it in a BytePointer and sizes
 * the Mat from the bitmap, with toMatType picking an 8-bit OpenCV type. The file writers take a
 * closed flag; when it is true the receiver is released, so callers must not use it afterwards.
 */
package utils

import androidx.compose.ui.unit.IntSize
import okio.Buffer
import okio.ByteString.Companion.decodeBase64
import okio.buffer
import okio.sink
import java.io.File
import java.nio.ByteBuffer
import javax.imageio.ImageIO
import kotlin.math.roundToInt
import org.bytedeco.javacpp.BytePointer
import org.bytedeco.opencv.global.opencv_core
import org.bytedeco.opencv.opencv_core.Mat
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.BlendMode
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Color
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorInfo
import org.jetbrains.skia.ColorSpace
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import org.jetbrains.skia.ImageInfo
import org.jetbrains.skia.Paint
import org.jetbrains.skia.Rect
import org.jetbrains.skiko.toBufferedImage
import utils.log.Logger

object ImageUtils {


    /**
     * Reads a single pixel through Skia's getColor, giving a color int.
     */
    fun org.jetbrains.skia.Bitmap.getPixel(x: Int, y: Int): Int {
        return this.getColor(x, y)
    }

    /**
     * 图片等比缩小到限制大小以内
     */
    fun org.jetbrains.skia.Bitmap.scaleByLimit(targetWidth: Int, targetHeight: Int): org.jetbrains.skia.Bitmap {
        // Only shrinks: if both bounds already hold the bitmap, the receiver itself is returned,
        // not a copy.
        if (targetWidth >= this.width && targetHeight >= this.height) return this
        val widthScale = targetWidth.toFloat() / this.width
        val heightScale = targetHeight.toFloat() / this.height
        // The smaller factor keeps the aspect ratio inside both bounds; 4000x3000 into 1000x1000
        // gives factors 0.25 and 0.333, so 1000x750, and 800x2000 gives 1.25 and 0.5, so 400x1000.
        val scaleFactor = minOf(widthScale, heightScale)
        val width = (this.width * scaleFactor).roundToInt()
        val height = (this.height * scaleFactor).roundToInt()

        val scaledBitmap = org.jetbrains.skia.Bitmap()
        scaledBitmap.allocN32Pixels(width, height)

        // The canvas and the temporary Image are closed by use; the source bitmap is left intact.
        Canvas(scaledBitmap).use { canvas ->
            Image.makeFromBitmap(this).use {
                canvas.drawImageRect(
                    it,
                    Rect.makeWH(this.width.toFloat(), this.height.toFloat()),
                    Rect.makeWH(width.toFloat(), height.toFloat())
                )
            }
        }
        return scaledBitmap
    }

    fun Image.scaleToSize(size: IntSize): Image {
        return scaleTo(size.width, size.height)
    }

    /**
     * 图片缩放到指定大小
     */
    fun Image.scaleTo(width: Int, height: Int): Image {
        // Same size returns the receiver unchanged rather than a new image.
        if (this.width == width && this.height == height) return this
        val bitmap = Bitmap.makeFromImage(this)
        val scaledBitmap = bitmap.scaleBitmap(width, height)
        return Image.makeFromBitmap(scaledBitmap)
    }

    /**
     * 图片缩放到指定大小
     */
    fun org.jetbrains.skia.Bitmap.scaleBitmap(width: Int, height: Int): org.jetbrains.skia.Bitmap {
        // Does not keep the aspect ratio: the whole source is stretched onto the target, so
        // 200x100 to 100x100 squashes it horizontally by half.
        if (this.width == width && this.height == height) return this
        val scaledBitmap = org.jetbrains.skia.Bitmap()
        scaledBitmap.allocN32Pixels(width, height)
        Canvas(scaledBitmap).use { canvas ->
            Image.makeFromBitmap(this).use {
                canvas.drawImageRect(
                    it,
                    Rect.makeWH(this.width.toFloat(), this.height.toFloat()),
                    Rect.makeWH(width.toFloat(), height.toFloat())
                )
            }
        }
        return scaledBitmap
    }

    /**
     * Image 转 Mat
     * @param image Image
     * @param type ColorType
     * @return Mat [opencv_core.Mat]
     */
    fun toMat(image: Image, type: ColorType, alphaType: ColorAlphaType): Mat {
        val bitmap = Bitmap.makeFromImage(image)
        // Pixels are read as unpremultiplied sRGB in the requested color type, so the Mat holds
        // straight alpha.
        val colorInfo = ImageInfo(ColorInfo(type, ColorAlphaType.UNPREMUL, ColorSpace.sRGB), width = bitmap.width, height = bitmap.height)
        // minRowBytes is width times bytes per pixel, so rows are tightly packed; a 100-pixel-wide
        // RGBA_8888 row is 400 bytes.
        val pixel = bitmap.readPixels(colorInfo, colorInfo.minRowBytes)
        // OpenCV takes rows first, so height comes before width.
        val mat = Mat(bitmap.height, bitmap.width, type.toMatType(), BytePointer(ByteBuffer.wrap(pixel)))
        // The pixels already sit in their own array, so resetting the intermediate bitmap here
        // leaves them in place.
        bitmap.reset()
        return mat
    }

    /**
     * Mat 转 Image
     * @param mat Mat [opencv_core.Mat]
     * @return Image [Image]
     */
    private fun toImage(mat: Mat, colorType: ColorType, colorAlphaType: ColorAlphaType): Image {
        // A 3-channel CV_8UC3 Mat passed with RGBA_8888, which maps to CV_8UC4, fails here with
        // IllegalArgumentException.
        require(mat.type() == colorType.toMatType()) { "Mat type not match $mat" }
        val colorInfo = ColorInfo(colorType, colorAlphaType, ColorSpace.sRGB)
        val imageInfo = ImageInfo(colorInfo, width = mat.cols(), height = mat.rows())
        // Height times minRowBytes; 640x480 RGBA is 1,228,800 bytes.
        val size = imageInfo.computeMinByteSize()
        val pixel = ByteArray(size)
        // Copies exactly that many bytes from the Mat's data start, so the Mat must be continuous
        // with no row padding.
        mat.data().get(pixel)
        return Image.makeRaster(imageInfo, bytes = pixel, rowBytes = imageInfo.minRowBytes)
    }

    /**
     * Mat 转 Image
     * @param mat Mat [Mat]
     * @param colorType ColorType
     * @return Image [Image]
     */
    fun toImageWithFlags(mat: Mat, colorType: ColorType, colorAlphaType: ColorAlphaType): Image {
        // The resulting image is always tagged as unpremultiplied alpha.
        return toImage(mat, colorType, ColorAlphaType.UNPREMUL)
    }

    private fun ColorType.toMatType(): Int {
        // The channel count follows the Skia byte layout: 1 for alpha and gray, 2 for the 16-bit
        // RGB_565, 4 for 32-bit types. RGBA and BGRA both give CV_8UC4, so the Mat does not record
        // channel order, and any other type throws.
        return when (this) {
            ColorType.UNKNOWN -> throw IllegalArgumentException("Unknown ColorType")
            ColorType.ALPHA_8 -> opencv_core.CV_8UC1
            ColorType.RGB_565 -> opencv_core.CV_8UC2
            ColorType.RGBA_8888 -> opencv_core.CV_8UC4
            ColorType.BGRA_8888 -> opencv_core.CV_8UC4
            ColorType.GRAY_8 -> opencv_core.CV_8UC1
            ColorType.N32 -> opencv_core.CV_8UC4
            else -> throw IllegalArgumentException("Unknown ColorType")
        }
    }

    /**
     * Bitmap 转 Mat
     */
    fun toMatFromBitmap(
        bitmap: Bitmap,
        colorType: ColorType = ColorType.N32,
        colorAlphaType: ColorAlphaType = ColorAlphaType.UNPREMUL
    ): Mat {
        // Unlike toMat this uses the given alpha type and leaves the bitmap untouched, so the
        // caller keeps ownership of it.
        val colorInfo = ImageInfo(
            ColorInfo(colorType, colorAlphaType, ColorSpace.sRGB), width = bitmap.width,
            height = bitmap.height
        )
        val pixel = bitmap.readPixels(colorInfo, colorInfo.minRowBytes)
        return Mat(bitmap.height, bitmap.width, colorType.toMatType(), BytePointer(ByteBuffer.wrap(pixel)))
    }

    /**
     * Mat 转 Bitmap
     * @param mat Mat [Mat]
     * @param colorType ColorType
     * @return Bitmap [org.jetbrains.skia.Bitmap]
     */
    fun toBitmap(mat: Mat, colorType: ColorType, colorAlphaType: ColorAlphaType): Bitmap {
        // Goes Mat to raster Image to Bitmap, always as unpremultiplied alpha.
        return Bitmap.makeFromImage(toImageWithFlags(mat, colorType, ColorAlphaType.UNPREMUL))
    }

    fun toBitmap(image: Image): Bitmap = image.asBitmap()

    /**
     * Bitmap 转 File
     */
    fun Bitmap.toPngTempFile(closed: Boolean, suffix: String?): File {
        // Always encodes PNG and passes a null suffix, which File.createTempFile turns into
        // ".tmp".
        return toTempFile(EncodedImageFormat.PNG, closed, null)
    }

    /**
     * Bitmap 转 File
     */
    private fun Bitmap.toTempFile(format: EncodedImageFormat, closed: Boolean, suffix: String?): File {
        // Created in the default temp directory; it is not deleted here, so the caller owns the
        // file.
        val tempFile = File.createTempFile("retouch", suffix)
        // append false truncates, so the file holds only this encoding.
        tempFile.sink(false).buffer().use { sink ->
            if (format == EncodedImageFormat.PNG && this.colorInfo.colorType == ColorType.BGRA_8888) {
                ImageIO.write(this.toBufferedImage(), format.toName(), sink.outputStream())
            } else {
                val img = Image.makeFromBitmap(this)
                // If encoding returns null nothing is written and the empty file is still
                // returned.
                img.encodeToData(format)?.use { data ->
                    sink.write(data.bytes)
                }
                if (!img.isClosed) {
                    img.close()
                }
            }
            sink.flush()
        }
        // After this reset the receiver has no pixels and must not be drawn.
        if (closed) {
            this.reset()
        }
        return tempFile
    }



    /**
     * Image 保存到文件
     */
    fun Image.saveTo(file: File, format: EncodedImageFormat, quality: Int, closed: Boolean) {
        try {
            // Quality matters for lossy formats such as JPEG and WEBP, on a 0 to 100 scale. A null
            // result throws, but finally still closes the image when closed is true.
            val data = this.encodeToData(format, quality)
                ?: throw IllegalStateException("data is null")
            data.use { encodeData ->
                file.sink(false).buffer().use { sink ->
                    sink.write(encodeData.bytes)
                    sink.flush()
                }
            }
        } finally {
            if (closed) {
                this.close()
            }
        }
    }

    /**
     * 保存到文件
     */
    fun Bitmap.saveTo(file: File, format: EncodedImageFormat, quality: Int, closed: Boolean) {
        try {
            // The temporary Image is closed by the call, and when closed is true the bitmap is
            // reset afterwards, even on failure.
            Image.makeFromBitmap(this).saveTo(file, format, quality, true)
        } finally {
            if (closed) {
                this.reset()
            }
        }
    }

    fun EncodedImageFormat.toName(): String {
        // Exhaustive over the enum with no else branch; the names serve as the ImageIO format name
        // and the data-URI subtype, e.g. "image/jpeg".
        return when (this) {
            EncodedImageFormat.BMP -> "bmp"
            EncodedImageFormat.GIF -> "gif"
            EncodedImageFormat.ICO -> "ico"
            EncodedImageFormat.JPEG -> "jpeg"
            EncodedImageFormat.PNG -> "png"
            EncodedImageFormat.WBMP -> "wbmp"
            EncodedImageFormat.WEBP -> "webp"
            EncodedImageFormat.PKM -> "pkm"
            EncodedImageFormat.KTX -> "ktx"
            EncodedImageFormat.ASTC -> "astc"
            EncodedImageFormat.DNG -> "dng"
            EncodedImageFormat.HEIF -> "heif"
        }
    }

    /** 反选图片 Alpha
     * @return Image [Image]
     */
    fun Image.invertMaskAlpha(closed: Boolean): Image {

        val resultBitmap = Bitmap.makeFromImage(this)
        // allocPixels swaps the copy's storage for an alpha-only A8 buffer of the same size; color
        // channels are dropped.
        val imageInfo = ImageInfo.makeA8(resultBitmap.width, resultBitmap.height)
        resultBitmap.allocPixels(imageInfo)
        val paint = Paint()
        paint.isAntiAlias = true
        Canvas(resultBitmap).use { canvas ->
            paint.color = Color.WHITE
            // Fills every pixel with white, so alpha starts at 255 everywhere.
            canvas.drawPaint(paint)

            // DST_OUT keeps dst times one minus source alpha: source alpha 200 becomes
            // 255*(1-200/255) = 55, opaque areas turn transparent and transparent areas turn
            // opaque.
            paint.blendMode = BlendMode.DST_OUT
            canvas.drawImage(this, 0f, 0f, paint)
        }
        return Image.makeFromBitmap(resultBitmap)
    }

    /**
     * 图片 转 base64
     */
    fun Bitmap.toBase64(format: EncodedImageFormat, attachImageTypeAndHead: Boolean): String {
        // use is inline, so the return inside it leaves the function and still closes data and
        // image.
        Image.makeFromBitmap(this).use { image ->
            image.encodeToData(format)?.use { data ->
                val okBuffer = Buffer()
                okBuffer.write(data.bytes)
                // With the header the result reads like "data:image/png;base64,..." and can be
                // used as a data URI directly.
                return if (attachImageTypeAndHead) {
                    "data:image/${format.toName()};base64,${okBuffer.readByteString().base64()}"
                } else {
                    okBuffer.readByteString().base64()
                }
            }
            // Reached only when encodeToData returned null; the image is still closed by use.
            throw Exception("encodeToData failed")
        }
    }

    /**
     * Jpeg 图片 转 base64
     */
    fun Bitmap.toBase64Jpeg(format: EncodedImageFormat, attachImageTypeAndHead: Boolean): String {
        // Always encodes JPEG without the data-URI prefix, whatever the arguments are.
        return toBase64(EncodedImageFormat.JPEG, false)
    }

    /**
     * base64 转 Bitmap
     */
    fun String.base64ToBitmap(): Bitmap? {
        return try {
            // substringAfter returns the whole string when "base64," is absent, so both bare
            // base64 and data URIs work; invalid base64 decodes to null and returns null.
            val bytes = this.substringAfter("base64,").decodeBase64()?.toByteArray() ?: return null
            // Bytes that are not a decodable image throw here, and the catch logs and returns
            // null.
            val image = Image.makeFromEncoded(bytes)
            val ret = Bitmap.makeFromImage(image)
            // The bitmap was already built from the image, so the image can be closed before
            // returning.
            image.close()
            ret
        } catch (e: Exception) {
            Logger.error("base64ToBitmap error", e)
            null
        }
    }


    /**
     * 转换为 skia 的 rect
     */
    fun Bitmap.getSkiaRect(): Rect = Rect.makeXYWH(0f, 0f, this.width.toFloat(), this.height.toFloat())

    /**
     * Image 转 Bitmap
     * @return Bitmap [org.jetbrains.skia.Bitmap]
     */
    fun Image.asBitmap(): Bitmap {
        // Returns a new Bitmap built from the image, which the caller must release.
        return Bitmap.makeFromImage(this)
    }

}
