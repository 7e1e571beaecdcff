/*
 * Sends a bitmap and a rendered mask to a remote inpainting service and returns the service's
 * image, trimmed back to the request size when the image comes back a few pixels larger. The
 * private Retrofit interface resolves its base URL once, lazily, either from remote config or from
 * a built-in fallback. process scales the input, renders a mask of the same size, writes both as
 * PNG temp files on the IO dispatcher, posts them as multipart form parts with a token header,
 * then awaits the result. The temp files stay in fields until onRelease deletes them.
 */
package controller.deleteobject.effect

import androidx.compose.ui.unit.IntSize
import app.shortcut.AppConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import java.io.File
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.skia.Bitmap
import utils.ImageUtils.scaleByLimit
import utils.ImageUtils.toPngTempFile
import utils.RemoteConfig
import utils.auth.AccessKey
import utils.auth.CryptoUtil
import utils.auth.toRsaToken
import utils.log.Logger
import utils.matrix.FloatRect
import utils.matrix.toIRect
import utils.net.ApiClient

class RemoteMaskEffect : TimeoutEffect() {
    private interface InpaintApi {
        companion object ApiConfig {
            private val debugEnabled: Boolean by lazy {
                AppConfig.isChineseLocale
            }

            val baseUrl: String by lazy {
                resolveBaseUrl()
            }

            /**
             * A non-empty URL from remote config wins; otherwise a built-in encrypted string,
             * picked by debugEnabled, is decrypted and used.
             */
            private fun resolveBaseUrl(): String {
                val serverUrl = RemoteConfig.getEraseEffectServerConfig(debugEnabled)
                return if (!serverUrl.isNullOrEmpty()) {
                    serverUrl
                } else {
                    val obfuscated = if (debugEnabled) {
                        "OB0XBAZISmYKCh8aSwwKAjcMERgQHBZnDQhfS1VdU0o="
                    } else {
                        "OB0XBAZISmYKCksQDAkEACIFBhoGXAYnVF9VQVVB"
                    }
                    CryptoUtil.decryptWithKey(obfuscated, "PictureInference")
                }
            }
        }

        @POST(value = "/lamaLock")
        fun inpaint(@Header(value = "token") token: String, @Body image: RequestBody): Deferred<Bitmap>
    }

    /**
     * Created on first use, so baseUrl is only resolved when the first request is made.
     */
    private val apiService: InpaintApi by lazy {
        ApiClient.createRetrofit(InpaintApi.baseUrl).create(InpaintApi::class.java)
    }

    private var imageFile: File? = null
    private var maskFile: File? = null

    override suspend fun process(input: Bitmap, context: InpaintMaskRenderer): Bitmap {
        // Caps both sides at 1500 px. scaleByLimit may return input itself, which is why the PNG
        // write below compares by identity.
        val requestSourceBitmap = input.scaleByLimit(1500, 1500)
        val canvasSize = IntSize(requestSourceBitmap.width, requestSourceBitmap.height)
        // Rendered at the scaled size with opaque black and opaque white colours, so mask pixels
        // line up with the image sent beside it.
        val maskBitmap = context.renderMask(
            0xFF000000.toInt(),
            0xFFFFFFFF.toInt(),
            canvasSize,
        )
        val scaleInputWidth = requestSourceBitmap.width
        val scaleInputHeight = requestSourceBitmap.height
        Logger.debug(requestSourceBitmap, maskBitmap)
        // Both PNG encodings and file writes run off the caller's dispatcher; the fields are set
        // before the request bodies below read them.
        withContext(Dispatchers.IO) {
            Logger.debug("src.width = ${requestSourceBitmap.width}, src.height = ${requestSourceBitmap.height}")
            imageFile = requestSourceBitmap.toPngTempFile(requestSourceBitmap !== input, null)
            Logger.debug("mask.width = ${maskBitmap.width}, mask.height = ${maskBitmap.height}")
            maskFile = maskBitmap.toPngTempFile(true, null)
        }

        val mediaType = "image/png".toMediaType()
        val srcBody = imageFile!!.asRequestBody(mediaType)
        val maskBody = maskFile!!.asRequestBody(mediaType)

        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("img", imageFile!!.name, srcBody)
            .addFormDataPart("img_mask", maskFile!!.name, maskBody)
            .build()

        // The key index follows the same locale flag as the server choice; a missing key aborts
        // the request with an exception.
        val token = AccessKey.getAccessKey(
            if (AppConfig.isChineseLocale) 7 else 8
        )?.toRsaToken() ?: throw Exception("token is null")

        val resultBitmap = apiService.inpaint(token, requestBody).await()

        // Only crop when the result is slightly (1 to 5 px) larger than the request in some dimension
        if (!(resultBitmap.width - scaleInputWidth > 0 && resultBitmap.width - scaleInputWidth < 6) &&
            !(resultBitmap.height - scaleInputHeight > 0 && resultBitmap.height - scaleInputHeight < 6)
        ) {
            return resultBitmap
        }

        // Example: a 1500x1000 request answered with 1503x1000 gives a width surplus of 3, so this
        // 0,0,1500,1000 rect is cut out. A 1503x998 answer also reaches here, but its bottom of
        // 1000 exceeds 998, so the bounds check returns the image uncropped.
        val rect = FloatRect().apply {
            left = 0f
            top = 0f
            right = left + scaleInputWidth
            bottom = top + scaleInputHeight
        }

        return if (!rect.isEmpty &&
            rect.left >= 0 &&
            rect.top >= 0 &&
            rect.right <= resultBitmap.width &&
            rect.bottom <= resultBitmap.height
        ) {
            try {
                val bmp = Bitmap()
                val intRect = rect.toIRect()
                resultBitmap.extractSubset(bmp, intRect)
                bmp
            } catch (e: OutOfMemoryError) {
                AppConfig.printError(e)
                resultBitmap
            }
        } else {
            resultBitmap
        }
    }

    /**
     * Deletes only the files from the latest process call, since each call overwrites both fields.
     */
    override fun onRelease() {
        imageFile?.delete()
        maskFile?.delete()
    }
}
