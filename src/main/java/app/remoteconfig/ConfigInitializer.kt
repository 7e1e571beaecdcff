/*
 * Stores startup values on AppConfig, then fetches the cloud configuration in the background and
 * passes it to RemoteConfigDispatcher. The AppConfig fields are set synchronously inside create,
 * while the request, the null check and the dispatch run in a coroutine on the IO dispatcher, so
 * create returns before any remote data arrives.
 */
package app.remoteconfig

import androidx.startup.Initializer
import androidx.startup.InitializerContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.shortcut.AppConfig
import utils.log.Logger
import utils.net.ApiClient
import utils.net.api.CloudApi

class ConfigInitializer : Initializer<Unit> {
    /**
     * An empty list lets the startup library run this initializer without waiting on any other
     * initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>?>?> {
        return emptyList<Class<out Initializer<*>?>>()
    }

    override fun create(context: InitializerContext) {
        AppConfig.version = context.getArg("version", "1.0.0")
        AppConfig.appName = context.getArg("name", "PhotoRetouch")
        AppConfig.fallbackName = context.getArg("channel", "unknown")
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val remoteDataSource = CloudApi.create(ApiClient.createRetrofit(MARKET_URL))
                val response = remoteDataSource.fetchCloudConfiguration(
                    APP_NAME,
                    "WINDOWS"
                ).await()
                val data = response.data

                // A reply without data is logged with its code and message, and nothing is
                // dispatched.
                if (data == null) {
                    Logger.errorWithTag(
                        TAG,
                        "data is null,code:${response.code},message:${response.msg}"
                    )
                    return@launch
                }
                RemoteConfigDispatcher.dispatch(RemoteConfigDispatcher(), data)
            } catch (exception: Exception) {
                // Failures from the request or the dispatch are only logged here and do not reach
                // create.
                Logger.errorWithTag(TAG, exception)
            }
        }
    }

    companion object {
        private const val TAG = "ConfigInitializer"
        private const val APP_NAME = "photoretouch"
        private const val MARKET_URL = "https://privacy.config.example/"
    }
}
