/*
 * Stores app settings in the preference store named pref, such as localized website and Instagram
 * URLs, erase-effect server settings, rating prompt options and feature flags. Setters and
 * removals are suspend functions, while most getters read synchronously; only the clear-cache flag
 * is read through a suspending call. Localized values live under separate zh and en keys, picked
 * either by a caller flag or by AppConfig.isChineseLocale.
 */
package utils

import app.shortcut.AppConfig
import utils.prefs.PrefStore

object RemoteConfig {
    /**
     * Resolved on first use, so the store is not looked up until a getter or setter runs.
     */
    private val configStore by lazy { PrefStore["pref"] }

    /**
     * Returns the object itself, giving callers an instance-style accessor to the same singleton.
     */
    val instance get() = this

    suspend fun getClearCacheAfterRestart(): Boolean {
        return configStore.readBoolean("CLEAR_CACHE_AFT_RESTART", false)
    }

    suspend fun setClearCacheAfterRestart(needClear: Boolean) {
        configStore.putBoolean("CLEAR_CACHE_AFT_RESTART", needClear)
    }

    /**
     * Here the caller picks the language, unlike the URL getters below, which consult AppConfig.
     */
    fun getEraseEffectServerConfig(isZh: Boolean): String {
        return if (isZh) {
            configStore.getString("ERASE_EFFECT_SERVER_CONFIG_ZH")
        } else {
            configStore.getString("ERASE_EFFECT_SERVER_CONFIG_EN")
        }
    }

    /**
     * Both language variants are removed together, and the matching setter writes both together,
     * passing nullable values straight to putString.
     */
    suspend fun resetEraseEffectServerConfig() {
        configStore.remove("ERASE_EFFECT_SERVER_CONFIG_ZH")
        configStore.remove("ERASE_EFFECT_SERVER_CONFIG_EN")
    }

    suspend fun setEraseEffectServerConfig(uriZh: String?, uriEn: String?) {
        configStore.putString("ERASE_EFFECT_SERVER_CONFIG_ZH", uriZh)
        configStore.putString("ERASE_EFFECT_SERVER_CONFIG_EN", uriEn)
    }

    fun getOfficialWebsiteUrl(): String {
        return if (AppConfig.isChineseLocale) {
            configStore.getString("OFFICIAL_WEBSITE_URL_zh")
        } else {
            configStore.getString("OFFICIAL_WEBSITE_URL_en")
        }
    }

    /**
     * Instagram URLs are set one language at a time, unlike the website URL pair.
     */
    suspend fun setInstagramUrlEn(url: String) {
        configStore.putString("INSTAGRAM_URL_en", url)
    }

    suspend fun setInstagramUrlZh(url: String) {
        configStore.putString("INSTAGRAM_URL_zh", url)
    }

    suspend fun setOfficialWebsiteUrl(urlZh: String, urlEn: String) {
        configStore.putString("OFFICIAL_WEBSITE_URL_zh", urlZh)
        configStore.putString("OFFICIAL_WEBSITE_URL_en", urlEn)
    }

    suspend fun resetOfficialWebsiteUrl() {
        configStore.remove("OFFICIAL_WEBSITE_URL_zh")
        configStore.remove("OFFICIAL_WEBSITE_URL_en")
    }

    fun getInstagramUrl(): String {
        return if (AppConfig.isChineseLocale) {
            configStore.getString("INSTAGRAM_URL_zh")
        } else {
            configStore.getString("INSTAGRAM_URL_en")
        }

    }

    fun isPkLama(): Boolean {
        // Defaults to enabled when the key has never been written.
        return configStore.getBoolean("pk_lama", true)
    }

    fun getPkLamaDayNum(): Int {
        // No default is given here, so the value when the key is unset depends on the store's own
        // getInt default.
        return configStore.getInt("pk_lamaDayNum")
    }

    suspend fun setPkLama(open: Boolean) {
        configStore.putBoolean("pk_lama", open)
    }

    suspend fun setPkLamaDayNum(num: Int) {
        configStore.putInt("pk_lamaDayNum", num)
    }

    fun isRatingOpen(): Boolean {
        return configStore.getBoolean("rating_open", false)
    }

    fun getRatingProbability(): Int {
        return configStore.getInt("rating_probability", 0)
    }

    fun getRatingUrl(): String {
        return configStore.getString("rating_url")
    }

    fun isRatingComplete(): Boolean {
        return configStore.getBoolean("rating_complete", false)
    }

    suspend fun setRatingOpen(open: Boolean) {
        configStore.putBoolean("rating_open", open)
    }

    suspend fun setRatingProbability(probability: Int) {
        configStore.putInt("rating_probability", probability)
    }

    suspend fun setRatingUrl(url: String) {
        configStore.putString("rating_url", url)
    }

    suspend fun markRatingComplete(complete: Boolean) {
        configStore.putBoolean("rating_complete", complete)
    }

}
