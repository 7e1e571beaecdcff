package ui.main.feedback

import g.C
import j.b.a
import j.b.k_2
import j.b.o
import kotlinx.coroutines.Deferred
import utils.net.ApiClient

interface FeedbackApi {
    @k_2(a = ["Content-Type: application/json"])
    @o(a = "feedback/api/save")
    fun saveFeedback(@a body: FeedbackBody): Deferred<C>

    companion object ApiFactory {
        fun createApi(): FeedbackApi {
            return ApiClient.instance.createRetrofit("https://privacy.service.example/")
                .a(FeedbackApi::class.java)
        }
    }
}
