/*
 * Builds one Retrofit instance and keeps it for reuse by every caller of createRetrofit. The first
 * call sets up OkHttp with interceptors, timeouts and retry, plus the converters and the Deferred
 * call adapter. Later calls return the cached instance, or a copy of it with a new base URL when
 * the URL differs.
 */
package utils.net

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import utils.net.converter.BitmapConverterFactory
import utils.net.converter.ImageConverterFactory
import utils.net.deferred.DeferredCallAdapterFactory
import utils.net.upload.UploadProgressInterceptor
import java.util.concurrent.TimeUnit

object ApiClient {

    private var cachedRetrofit: Retrofit? = null

    // Reuses the cached Retrofit instance, rebuilding it only when the base URL changes.
    fun createRetrofit(baseUrl: String): Retrofit {
        // toHttpUrl throws IllegalArgumentException for a malformed URL, so a bad URL fails before
        // the cache is read or changed.
        val httpUrl = baseUrl.toHttpUrl()
        // The local copy shadows the property so the null check can smart-cast it.
        val cachedRetrofit = cachedRetrofit
        if (cachedRetrofit != null) {
            // newBuilder keeps the client, converters and call adapters and swaps only the base
            // URL; the cache then holds the newest URL, so switching between two URLs builds a new
            // instance on every switch.
            val result = if (cachedRetrofit.baseUrl() != httpUrl) {
                cachedRetrofit.newBuilder().baseUrl(httpUrl).build()
            } else {
                cachedRetrofit
            }
            ApiClient.cachedRetrofit = result
            return result
        }

        val result = Retrofit.Builder()
            .baseUrl(httpUrl)
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(ServerRedirectInterceptor())
                    .addInterceptor(UploadProgressInterceptor())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build()
            )
            .addConverterFactory(ImageConverterFactory())
            .addConverterFactory(BitmapConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(DeferredCallAdapterFactory())
            .build()

        ApiClient.cachedRetrofit = result
        return result
    }
}
