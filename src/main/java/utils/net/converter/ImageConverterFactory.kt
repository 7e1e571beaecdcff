package utils.net.converter

import g.C
import j.f_2
import j.s
import java.lang.reflect.Type
import org.jetbrains.skia.Image
import utils.net.error.ErrorBodyException

class ImageConverterFactory : f_2.a() {
    override fun a(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: s
    ): f_2<C, *>? {
        if (type != Image::class.java) {
            return null
        }

        return ImageConverter()
    }

    companion object

    class ImageConverter : f_2<C, Image?> {
        override fun a(value: C): Image {
            // A body whose a().a() is null or lacks "image" is thrown as ErrorBodyException
            // instead of decoded.
            if (value.a()?.a()?.contains("image") == true) {
                return Image.makeFromEncoded(value.d())
            } else {
                throw ErrorBodyException(value)
            }
        }
    }
}
