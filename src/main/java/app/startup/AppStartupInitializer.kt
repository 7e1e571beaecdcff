/*
 * Runs through androidx.startup. It installs a Coil image loader whose network fetcher uses OkHttp
 * with ServerRedirectInterceptor. It then starts a background job that clears the cache when a
 * remote flag asks for it.
 */
package app.startup

import androidx.startup.Initializer
import androidx.startup.InitializerContext
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import utils.RemoteConfig
import okhttp3.OkHttpClient
import utils.cache.CacheManager
import utils.net.ServerRedirectInterceptor

class AppStartupInitializer : Initializer<Boolean> {

    override fun create(context: InitializerContext): Boolean {
        // Coil's downloads (background images) take the same `server=` redirect as the app's other clients.
        SingletonImageLoader.setUnsafe { platformContext ->
            ImageLoader.Builder(platformContext).components {
                // Each client built here carries the redirect interceptor, so image requests
                // follow the same server rewriting.
                add(OkHttpNetworkFetcherFactory(callFactory = { OkHttpClient.Builder().addInterceptor(ServerRedirectInterceptor()).build() }))
            }.build()
        }
        GlobalScope.launch {
            if (RemoteConfig.instance.getClearCacheAfterRestart()) {
                CacheManager.getInstance().clearCache()
                // Resetting the flag after clearing means the cache is wiped on one restart only,
                // not on every launch.
                RemoteConfig.instance.setClearCacheAfterRestart(false)
            }
        }
        return false
    }

    /**
     * Lists no initializers that must run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
