package utils.net

import androidx.startup.InitializerContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * With the `server=<base url>` start arg, every request goes to that base on this machine instead of the host
 * the code names; the path and query stay.
 */
class ServerRedirectInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val base = InitializerContext.INSTANCE.getArg("server")?.toHttpUrlOrNull()
            ?: return chain.proceed(chain.request())
        val url = chain.request().url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return chain.proceed(chain.request().newBuilder().url(url).build())
    }
}
