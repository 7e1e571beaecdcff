/*
 * Lets Retrofit decode an image response body into a Skia Image. The factory supplies a converter
 * only for the exact Image type, and the converter decodes the raw bytes directly with no pixel
 * copy.
 */
package utils.net.converter

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import org.jetbrains.skia.Image
import utils.net.error.ErrorBodyException

class ImageConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (type != Image::class.java) {
            return null
        }

        return ImageConverter()
    }

    companion object

    class ImageConverter : Converter<ResponseBody, Image?> {
        override fun convert(value: ResponseBody): Image {
            // A body whose contentType().type is null or lacks "image" is thrown as ErrorBodyException
            // instead of decoded.
            if (value.contentType()?.type?.contains("image") == true) {
                // The Image is neither copied nor closed here, so the caller owns it and must
                // close it.
                return Image.makeFromEncoded(value.bytes())
            } else {
                throw ErrorBodyException(value)
            }
        }
    }
}
