/*
 * Fetches an AccessKey for a numeric type from a remote endpoint and caches it per type in a
 * companion map. getAccessKey reads the stored parameters, appends the type name and a timestamp,
 * and passes the JSON to fetchBody. fetchBody RSA-encrypts the JSON into a form post and turns
 * OkHttp's callback into a suspend result. The reply is unpacked through nested JSON into the
 * private constructor, which assigns secret and id by key length.
 */
package utils.auth

import com.google.gson.JsonArray
import app.crypto.RsaCipher
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import utils.log.Logger
import utils.net.ServerRedirectInterceptor
import utils.net.error.HttpResponseException
import java.io.IOException
import java.util.concurrent.TimeUnit

class AccessKey private constructor(accesskey_secret: String, accesskey_id: String) {

    /**
     * Reads only the first two keys in iteration order, and fewer than two makes next() throw
     * NoSuchElementException. For keys "id" and "secret", the value under "secret" becomes the
     * secret. With equal lengths, key2's value becomes the secret.
     */
    private constructor(json_: JsonWrapper) : this() {
        val keys = json_.keys()
        val key1 = keys.next()
        val key2 = keys.next()
        // 较长的键对应 secret，较短的键对应 id
        if (key1.length > key2.length) {
            accessKeySecret = json_.getString(key1)
            accessKeyId = json_.getString(key2)
        } else {
            accessKeySecret = json_.getString(key2)
            accessKeyId = json_.getString(key1)
        }
    }

    constructor() : this("", "")

    var accessKeySecret = accesskey_secret
        private set
    var accessKeyId = accesskey_id
        private set

    /**
     * Combines the same two fields that equals compares, so equal keys hash alike as map keys or
     * set members.
     */
    override fun hashCode(): Int {
        var result = accessKeySecret.hashCode()
        result = 31 * result + accessKeyId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccessKey(accesskey_secret='$accessKeySecret', accesskey_id='$accessKeyId')"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as AccessKey

        if (accessKeySecret != other.accessKeySecret) return false
        if (accessKeyId != other.accessKeyId) return false

        return true
    }

    companion object {
        /** 缓存已添加过的key */
        private val _cache: Lazy<MutableMap<Int, AccessKey>> = lazy { mutableMapOf() }

        private val cache: MutableMap<Int, AccessKey>
            get() = _cache.value

        /**
         * Returns null when no array is found, the response has no entry, or any step throws.
         * Exceptions are logged, not rethrown, except cancellation, which is rethrown.
         */
        suspend fun getAccessKey(accessKeyType: Int): AccessKey? {
            try {
                // A cached entry returns at once without any network call.
                var accessKey: AccessKey? = cache[accessKeyType]

                if (accessKey != null) return accessKey
                val jsonObject = JsonWrapper(PreferencesStore.getParameter())
                var jsonArray: JsonArray? = null
                // If several top-level values are arrays, the last one in key order is used.
                jsonObject.keys().forEach {
                    val jsonElement = jsonObject.jsonObject[it]
                    if (jsonElement is JsonArray) {
                        jsonArray = jsonElement.asJsonArray
                    }
                }
                if (jsonArray == null) return null
                // The type name is appended to that array, and the next line sets or replaces a
                // numeric "timestamp" before the object is serialized as the request.
                jsonArray!!.add(PreferencesStore.getTypeName(accessKeyType))
                jsonObject.jsonObject.addProperty("timestamp", System.currentTimeMillis())
                val body = fetchBody(PreferencesStore.getUrl(), jsonObject.toString())
                val json = JsonWrapper(body)
                val objectKey = CryptoUtil.encrypt("Dw8bAg==")
                val arrayKey = CryptoUtil.encrypt("Ch4fKA4WBg==")
                val fieldKey = CryptoUtil.encrypt("Ch4fMA4MBxEr")
                // Every element of the nested array is converted before firstOrNull picks the
                // first. One malformed element therefore fails the whole lookup, and an empty
                // array yields null.
                accessKey = json.jsonObject.getAsJsonObject(objectKey).getAsJsonArray(arrayKey).map {
                    // Each element's field holds a JSON string that is parsed again, and its first
                    // two keys feed the private constructor.
                    return@map AccessKey(JsonWrapper(JsonWrapper(it.asJsonObject).getString(fieldKey)))
                }.firstOrNull()
                if (accessKey == null) return null
                // Only successful results are stored. A null result is not cached, so the next
                // call for that type goes to the network again.
                cache[accessKeyType] = accessKey
                return accessKey
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure, such as a missing JSON member or an HTTP error from
                // fetchBody, is logged under the tag "test_" and ends as null.
                Logger.error("test_", e)
            }
            return null
        }

        /**
         * The result is the response body text. IO failures, non-2xx statuses and bodiless
         * responses surface as exceptions.
         */
        private suspend fun fetchBody(url: String, parameter: String) = withContext(Dispatchers.IO) {
            // 创建请求实体
            val formBody = FormBody.Builder().apply {
                add("para", RsaCipher.encryptChunked(parameter, RsaCipher.defaultPublicKey))
            }
            // The ensureActive checks between setup steps let a cancelled caller stop before the
            // request is enqueued.
            ensureActive()
            val req = Request.Builder().post(formBody.build()).url(url).build()
            ensureActive()
            // 创建 HTTP 客户端，并设置参数
            val client = OkHttpClient().newBuilder().apply {
                connectTimeout(10, TimeUnit.SECONDS)
                readTimeout(10, TimeUnit.SECONDS)
                writeTimeout(10, TimeUnit.SECONDS)
                addInterceptor(ServerRedirectInterceptor())
            }.build()
            ensureActive()
            // 使用 CompletableDeferred 将 HTTP 的异步回调转为协程
            // A child of this block's job, so cancelling the caller cancels it too.
            val completableDeferred = CompletableDeferred<String>(coroutineContext[Job])

            val call = client.newCall(req)

            // 将协程的取消操作与请求取消进行关联
            completableDeferred.invokeOnCompletion { cause ->
                if (completableDeferred.isCancelled) {
                    // Cancelling the deferred, as happens when the caller's job is cancelled, also
                    // aborts the in-flight HTTP call.
                    call.cancel()
                }
            }
            ensureActive()
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    completableDeferred.completeExceptionally(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // 检查 HTTP 响应是否成功
                    if (response.isSuccessful) {
                        val body = response.body?.string()
                        // 检查 HTTP 响应体是否为空
                        if (body != null) {
                            completableDeferred.complete(body)
                        } else {
                            completableDeferred.completeExceptionally(HttpResponseException(response))
                        }
                    } else {
                        completableDeferred.completeExceptionally(HttpResponseException(response))
                    }
                }
            })

            // The deferred is a child of this block's job, so withContext does not return until
            // the callback completes it. A failure then propagates to getAccessKey.
            return@withContext completableDeferred
        }.await()
    }
}
