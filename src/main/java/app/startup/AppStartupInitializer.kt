package app.startup

import androidx.startup.Initializer
import androidx.startup.InitializerContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import utils.RemoteConfig
import utils.cache.CacheManager

class AppStartupInitializer : Initializer<Boolean> {

    override fun create(context: InitializerContext): Boolean {
        // Runs in the background, so create returns before any cache is cleared.
        GlobalScope.launch {
            if (RemoteConfig.instance.getClearCacheAfterRestart()) {
                CacheManager.getInstance().clearCache()
                // The flag is reset only after clearing finishes. If clearCache throws, the next
                // start tries again.
                RemoteConfig.instance.setClearCacheAfterRestart(false)
            }
        }
        return false
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
