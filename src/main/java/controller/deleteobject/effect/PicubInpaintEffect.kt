/*
 * Removes masked regions from an image through a remote inpainting service. process scales the
 * input, renders a mask at the scaled size and reads an access key. It posts both images as PNG
 * base64 in one JSON body, then downloads the result bitmap from the URL in the reply. ImageFixApi
 * declares the two Retrofit calls, which return Deferred values that process awaits. The API
 * instance is built lazily on first use.
 */
package controller.deleteobject.effect

import androidx.annotation.Keep
import androidx.compose.ui.unit.IntSize
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import kotlinx.coroutines.Deferred
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Color
import org.jetbrains.skia.EncodedImageFormat
import utils.ImageUtils
import utils.ImageUtils.scaleByLimit
import utils.auth.AccessKey
import utils.net.ApiClient

class PicubInpaintEffect : TimeoutEffect() {
    private val apiService by lazy { ImageFixApi.create() }

    override suspend fun process(input: Bitmap, context: InpaintMaskRenderer): Bitmap {
        // The mask below is sized from this scaled bitmap, so both images sent share the same
        // dimensions.
        val src = input.scaleByLimit(1500, 1500)
        val mask = context.renderMask(Color.BLACK, Color.WHITE, IntSize(src.width, src.height))
        val accessKey = AccessKey.getAccessKey(1)?.accessKeySecret
        // A missing key ends processing before any request is sent.
        if (accessKey == null) {
            throw Exception("key is null")
        }
        val result = apiService.requestImageFix(
            accessKey,
            ImageFixRequestBody.fromBitmaps(src, mask)
        ).await()
        val imageUrl = result.data?.imageUrl
        // A null data block, a null URL and a blank URL all count as failure, and the message
        // carries the whole result.
        if (imageUrl.isNullOrBlank()) {
            throw Exception("imageFixAsync error,${result}")
        }
        return apiService.fetchImage(imageUrl).await()
    }


    @Keep
    data class ImageFixResult(
        var code: Int = 0,
        var data: Data? = null,
        var msg: String? = null,
        var time: Long = 0L
    ) {
        @Keep
        data class Data(var status: String? = null, var imageUrl: String? = null)
    }

    interface ImageFixApi {
        companion object {
            fun create(): ImageFixApi = ApiClient.createRetrofit("https://picupapi.tukeli.net/")
                .create(ImageFixApi::class.java)
        }

        @POST(value = "api/v1/imageFix")
        @Headers(value = ["Content-Type:application/json"])
        fun requestImageFix(
            @Header(value = "APIKEY") key: String,
            @Body body: ImageFixRequestBody
        ): Deferred<ImageFixResult>

        @GET
        fun fetchImage(@Url url: String): Deferred<Bitmap>
    }

    @Keep
    data class ImageFixRequestBody(val base64: String, val maskBase64: String) {
        companion object {
            fun fromBitmaps(src: Bitmap, mask: Bitmap): ImageFixRequestBody {
                return ImageUtils.run {
                    // Both bitmaps are encoded as PNG and then as base64 strings, filling the
                    // base64 and maskBase64 fields.
                    ImageFixRequestBody(src.toBase64(EncodedImageFormat.PNG, true), mask.toBase64(EncodedImageFormat.PNG, true))
                }
            }
        }
    }
}
