package utils.net.converter

import g.C
import j.f_2
import j.s
import java.lang.reflect.Type
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorInfo
import org.jetbrains.skia.Image
import org.jetbrains.skia.ImageInfo
import utils.net.error.ErrorBodyException

class BitmapConverterFactory : f_2.a() {
    override fun a(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: s
    ): f_2<C, *>? {
        // Returning null declines every type but Bitmap exactly; subclasses and generic types do
        // not match.
        if (type != Bitmap::class.java) {
            return null
        }

        return BitmapConverter()
    }

    companion object

    class BitmapConverter : f_2<C, Bitmap?> {
        override fun a(value: C): Bitmap {
            // Only a body whose a().a() contains "image" is decoded; a null at either step also
            // throws ErrorBodyException.
            if (value.a()?.a()?.contains("image") == true) {
                val image = Image.makeFromEncoded(value.d())
                val bitmap = Bitmap()
                // The pixels keep the decoded color type, color space and size, but alpha is
                // forced to premultiplied.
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
                // When reading fails, the bitmap is closed before throwing so its pixel memory is
                // released.
                image.readPixels(bitmap).takeIf { it } ?: run {
                    bitmap.close()
                    throw RuntimeException("Failed to readPixels from $image")
                }

                return bitmap
            } else {
                throw ErrorBodyException(value)
            }
        }
    }
}
