package controller.deleteobject.auto.detection

import g.A
import j.b.a
import j.b.i_2
import j.b.o
import kotlinx.coroutines.Deferred
import utils.net.ApiClient

interface DetectionService {

    @o(a = "process")
    fun process(@i_2(a = "token") token: String, @a body: A): Deferred<DetectionResponse>

    companion object {
        // isCn picks the regional base URL; process returns a Deferred, so await it in a
        // coroutine.
        fun create(isCn: Boolean): DetectionService {
            return ApiClient.createRetrofit(
                if (isCn) "https://api-cn.example:9100/" else
                "https://api-intl.example:9100"
            ).a(DetectionService::class.java)
        }
    }
}
