/*
 * Models a detection reply: a message, a status code that defaults to -1, and an optional base64
 * image.
 */
package controller.deleteobject.auto.detection

import androidx.annotation.Keep
import org.jetbrains.skia.Bitmap
import utils.ImageUtils
import utils.ImageUtils.base64ToBitmap

@Keep
data class DetectionResponse @JvmOverloads constructor(
    val message: String = "",
    val code: Int = -1,
    val img: Base64Image? = null
) {
    /**
     * The image is decoded once, on first read. The value is null when the reply has no image.
     */
    val bitmap: Bitmap? by lazy {
        img?.base64?.let { base64 -> base64.base64ToBitmap() }
    }
}
