/*
 * Declares a Retrofit service that posts a FeedbackBody as JSON, plus a companion factory that
 * builds its proxy through ApiClient.
 */
package ui.main.feedback

import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import kotlinx.coroutines.Deferred
import utils.net.ApiClient

interface FeedbackApi {
    @Headers(value = ["Content-Type: application/json"])
    @POST(value = "feedback/api/save")
    fun saveFeedback(@Body body: FeedbackBody): Deferred<ResponseBody>

    companion object ApiFactory {
        fun createApi(): FeedbackApi {
            return ApiClient.createRetrofit("https://privacy.service.example/")
                .create(FeedbackApi::class.java)
        }
    }
}
