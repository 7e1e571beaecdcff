/*
 * Lets Retrofit turn an image response body into a Skia Bitmap. The factory hands out a converter
 * only when the requested type is exactly Bitmap. The converter decodes the bytes to an Image,
 * copies its pixels into a newly allocated Bitmap and closes the Image.
 */
package utils.net.converter

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorInfo
import org.jetbrains.skia.Image
import org.jetbrains.skia.ImageInfo
import utils.net.error.ErrorBodyException

class BitmapConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Returning null makes Retrofit try its other registered factories, so any other type is
        // left to them.
        if (type != Bitmap::class.java) {
            return null
        }

        return BitmapConverter()
    }

    companion object

    class BitmapConverter : Converter<ResponseBody, Bitmap?> {
        override fun convert(value: ResponseBody): Bitmap {
            // Only a body whose contentType().type contains "image" is decoded; a null at either step also
            // throws ErrorBodyException.
            if (value.contentType()?.type?.contains("image") == true) {
                val image = Image.makeFromEncoded(value.bytes())
                try {
                    val bitmap = Bitmap()
                    // The bitmap keeps the source's color type, color space, width and height but
                    // forces premultiplied alpha.
                    bitmap.allocPixels(
                        ImageInfo(
                            ColorInfo(
                                image.imageInfo.colorInfo.colorType,
                                ColorAlphaType.PREMUL,
                                image.imageInfo.colorInfo.colorSpace
                            ),
                            image.imageInfo.width,
                            image.imageInfo.height
                        )
                    )
                    // When readPixels returns false, the partly filled bitmap is closed before the
                    // throw, so the caller never receives it.
                    image.readPixels(bitmap).takeIf { it } ?: run {
                        bitmap.close()
                        throw RuntimeException("Failed to readPixels from $image")
                    }

                    return bitmap
                } finally {
                    // This runs on success and on every throw, so the decoded Image is released
                    // while the returned Bitmap belongs to the caller.
                    image.close()
                }
            } else {
                throw ErrorBodyException(value)
            }
        }
    }
}
