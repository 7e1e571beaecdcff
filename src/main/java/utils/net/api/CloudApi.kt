/*
 * Declares Retrofit endpoints for background classes and info, cloud configuration and rating
 * settings, and create turns a Retrofit into an implementation of them. The Deferred-returning
 * methods depend on DeferredCallAdapterFactory being registered, as ApiClient does, while the
 * suspend method uses Retrofit's built-in coroutine support.
 */
package utils.net.api

import com.ralbenex.photoretouch.database.GetBackgroundIdTable
import kotlinx.coroutines.Deferred
import retrofit2.Retrofit
import retrofit2.create
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import utils.net.result.BackgroundNetResult
import utils.net.result.CloudConfiguration
import utils.net.result.NetResult

interface CloudApi {

    companion object {

        fun create(retrofit: Retrofit): CloudApi {
            return retrofit.create<CloudApi>()
        }
    }

    @FormUrlEncoded
    @POST("background/findClassJson/")
    fun fetchBackgroundClasses(@Field("appName") appName: String, @Field("region") region: String): Deferred<NetResult<List<GetBackgroundIdTable>>>

    @FormUrlEncoded
    @POST("background/findBackgroundJson/")
    fun fetchBackgroundInfo(
        @Field("appName") appName: String,
        @Field("region") region: String,
        @Field("fields") fields: String
    ): Deferred<BackgroundNetResult>

    /**
     * With encoded = true, appName and os go into the query unchanged, so callers must pass values
     * that are already percent-encoded.
     */
    @GET("appConfig/findJson")
    fun fetchCloudConfiguration(
        @Query("appName", encoded = true) appName: String,
        @Query("os", encoded = true) os: String,
    ): Deferred<CloudConfiguration>

    /**
     * The leading slash resolves this path from the host root and drops any path segments of the
     * base URL, unlike the other endpoints.
     */
    @FormUrlEncoded
    @POST("/goodReputationGui/findJson")
    suspend fun fetchGoodReputation(
        @Field("appName") appName: String,
        @Field("os") os: String,
    ): NetResult<Map<String, RatingSetting>>
}
