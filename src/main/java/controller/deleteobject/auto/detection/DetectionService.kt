/*
 * Declares a Retrofit endpoint that posts a request body with a token header and returns the
 * DetectionResponse asynchronously. create picks the base URL from a region flag.
 */
package controller.deleteobject.auto.detection

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import kotlinx.coroutines.Deferred
import utils.net.ApiClient

interface DetectionService {

    /**
     * The path is relative to the base URL chosen in create. The call returns a Deferred, so it is
     * awaited rather than blocking.
     */
    @POST(value = "process")
    fun process(@Header(value = "token") token: String, @Body body: RequestBody): Deferred<DetectionResponse>

    companion object {
        // isCn chooses which of two hosts the ApiClient-built Retrofit instance targets.
        fun create(isCn: Boolean): DetectionService {
            return ApiClient.createRetrofit(
                if (isCn) "https://api-cn.example:9100/" else
                "https://api-intl.example:9100"
            ).create(DetectionService::class.java)
        }
    }
}
