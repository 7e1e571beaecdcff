/*
 * Lets Retrofit interface methods return Deferred. get accepts Deferred<T> and
 * Deferred<Response<T>> return types and picks a matching adapter, while adapt enqueues the call
 * asynchronously and hands back a CompletableDeferred that the callback completes. Cancelling the
 * Deferred cancels the HTTP call through a completion handler. Deferred<T> fails with
 * HttpException on a non-2xx status or a null body, and Deferred<Response<T>> completes with the
 * raw response for any status, failing only on transport errors.
 */
package utils.net.deferred

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class DeferredCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null lets Retrofit try later factories or its built-in adapters.
        if (getRawType(returnType) != Deferred::class.java) {
            return null
        }

        // A bare Deferred has no body type to convert to, so this throws IllegalStateException
        // when the service method is first resolved.
        check(returnType is ParameterizedType) {
            "Deferred return type must be parameterized" +
                " as Deferred<Foo> or Deferred<out Foo>"
        }
        // getParameterUpperBound resolves wildcards, so Deferred<out Foo> yields Foo.
        val responseType = getParameterUpperBound(0, returnType)

        if (getRawType(responseType) == Response::class.java) {
            check(responseType is ParameterizedType) {
                "Response must be parameterized" +
                    " as Response<Foo> or Response<out Foo>"
            }
            val bodyType = getParameterUpperBound(0, responseType)
            // For Deferred<Response<Foo>>, Retrofit converts the body to Foo while this adapter
            // hands over the whole response.
            return DeferredResponseAdapter<Any>(bodyType)
        }

        return DeferredAdapter<Any>(responseType)
    }

    private class DeferredAdapter<R>(
        private val responseType: Type
    ) : CallAdapter<R, Deferred<R>> {

        override fun responseType(): Type {
            return responseType
        }

        override fun adapt(call: Call<R>): Deferred<R> {
            val deferred = CompletableDeferred<R>()
            // The handler runs on every completion but cancels the OkHttp call only when the
            // Deferred itself was cancelled, for example by a caller's cancel().
            deferred.invokeOnCompletion(CancelCallOnCompletion(deferred, call))
            call.enqueue(ErrorCallback(deferred))
            return deferred
        }

        private class CancelCallOnCompletion<R>(
            private val deferred: CompletableDeferred<R>,
            private val call: Call<R>
        ) : (Throwable?) -> Unit {
            override fun invoke(cause: Throwable?) {
                if (deferred.isCancelled) {
                    call.cancel()
                }
            }
        }

        private class ErrorCallback<R>(
            private val deferred: CompletableDeferred<R>
        ) : Callback<R> {
            override fun onFailure(call: Call<R>, t: Throwable) {
                deferred.completeExceptionally(t)
            }

            override fun onResponse(call: Call<R>, response: Response<R>) {
                // A successful status with a null body, such as 204, is treated as a failure as
                // well.
                if (response.isSuccessful && response.body() != null) {
                    deferred.complete(response.body()!!)
                } else {
                    deferred.completeExceptionally(HttpException(response))
                }
            }
        }
    }

    private class DeferredResponseAdapter<R>(
        private val responseType: Type
    ) : CallAdapter<R, Deferred<Response<R>>> {

        override fun responseType(): Type {
            return responseType
        }

        override fun adapt(call: Call<R>): Deferred<Response<R>> {
            val deferred = CompletableDeferred<Response<R>>()
            deferred.invokeOnCompletion(CancelResponseCallOnCompletion(deferred, call))
            call.enqueue(ResponseCallback(deferred))
            return deferred
        }

        private class CancelResponseCallOnCompletion<R>(
            private val deferred: CompletableDeferred<Response<R>>,
            private val call: Call<R>
        ) : (Throwable?) -> Unit {
            override fun invoke(cause: Throwable?) {
                if (deferred.isCancelled) {
                    call.cancel()
                }
            }
        }

        private class ResponseCallback<R>(
            private val deferred: CompletableDeferred<Response<R>>
        ) : Callback<R> {
            override fun onFailure(call: Call<R>, t: Throwable) {
                deferred.completeExceptionally(t)
            }

            override fun onResponse(call: Call<R>, response: Response<R>) {
                // Non-2xx responses complete normally here, so callers must check isSuccessful
                // themselves.
                deferred.complete(response)
            }
        }
    }

    companion object Companion
}
