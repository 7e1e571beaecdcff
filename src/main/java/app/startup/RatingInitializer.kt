/*
 * Fetches rating-prompt settings for the current channel from a remote service at startup and
 * stores them in RemoteConfig, after the remote config initializer has run. The companion later
 * reads those stored values to decide whether to prompt, and marks the prompt complete so later
 * checks return false. The fetch runs on a GlobalScope IO coroutine, so create returns before any
 * value is saved, and any exception inside it is caught and only logged.
 */
package app.startup

import androidx.startup.Initializer
import androidx.startup.InitializerContext
import app.shortcut.AppConfig
import app.remoteconfig.ConfigInitializer as RemoteConfigInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import utils.RemoteConfig
import utils.log.Logger
import utils.net.ApiClient
import utils.net.api.CloudApi

/**
 * 好评初始化器
 * - 按渠道从服务端获取好评地址
 * - 好评按钮开关
 * - 设置弹窗概率
 */
class RatingInitializer: Initializer<Unit> {

    companion object RatingChecker {
        // 已完成好评、未开启或地址为空时不提示，否则按概率决定是否提示
        fun shouldPromptRating(): Boolean {
            if (RemoteConfig.isRatingComplete()) return false
            if (!RemoteConfig.isRatingOpen()) return false
            val ratingUrl = RemoteConfig.getRatingUrl()
            Logger.debug("RatingInitializer", "url:${ratingUrl}")
            if (ratingUrl.isNullOrBlank()) return false
            val probability = RemoteConfig.getRatingProbability()
            // Draws an integer in 0..100 inclusive, so with probability 30 a draw of 0 to 29
            // prompts and 30 or above does not.
            return (0..100).random() < probability
        }

        /**
         * 标记好评按钮已完成
         */
        fun refreshRatingSetting() {
            // The flag is written on an IO coroutine, so a shouldPromptRating call made right
            // afterwards may still see the old value.
            GlobalScope.launch(Dispatchers.IO) {
                RemoteConfig.markRatingComplete(true)
            }
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>?>?> {
        // App Startup runs the remote config ConfigInitializer before this one.
        return listOf<Class<out Initializer<*>?>?>(RemoteConfigInitializer::class.java)
    }

    override fun create(context: InitializerContext) {
        val channel = AppConfig.fallbackName
        Logger.error("RatingInitializer","channel:${channel}")
        // An unknown channel skips the fetch entirely, leaving any stored rating settings
        // untouched.
        if (channel == "unknown") {
            Logger.warnWithTag("RatingInitializer","channel is unknown")
            return
        }

        GlobalScope.launch(Dispatchers.IO) {
            try {
                val baseUrl = "https://privacy.service.example/"
                val retrofit = ApiClient.createRetrofit(baseUrl)
                val cloudApi = CloudApi.create(retrofit)
                val netResult = cloudApi.fetchGoodReputation("photoretouch", "windows")
                // Keys look like "channel:url"; the first key starting with the channel and ":" wins,
                // and a missing key aborts the update.
                val channelKey = netResult.data.keys.firstOrNull { it.startsWith("$channel:") }
                    ?: throw NullPointerException("key is null netResult:$netResult")
                val ratingSetting = netResult.data[channelKey] ?: throw NullPointerException("value is null netResult:$netResult")
                // For channel "abc" and key "abc:market/page", the stored url becomes
                // "market/page".
                val url = channelKey.removePrefix("$channel:")
                RemoteConfig.setRatingUrl(url)
                RemoteConfig.setRatingOpen(ratingSetting.open)
                RemoteConfig.setRatingProbability(ratingSetting.probability)
            } catch (t: Throwable) {
                Logger.errorWithTag("RatingInitializer", t)
            }
        }
    }

}
