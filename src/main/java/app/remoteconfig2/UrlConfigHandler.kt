/*
 * Applies urlConfig: when the switch is off, the official website URL is reset; when it is on,
 * both official-en and official-zh strings are required and stored as a pair.
 */
package app.remoteconfig2

import app.remoteconfig.OtherRemoteConfigAnalysis
import utils.RemoteConfig
import utils.net.result.RemoteConfiguration

class UrlConfigHandler : OtherRemoteConfigAnalysis {

    override val key: String get() = "urlConfig"

    override suspend fun analyze(remoteConfiguration: RemoteConfiguration) {
        if (!remoteConfiguration.open) {
            RemoteConfig.instance.resetOfficialWebsiteUrl()
            return
        }
        val officialEn = remoteConfiguration.configUrl?.get("official-en")?.asString
        val officialZh = remoteConfiguration.configUrl?.get("official-zh")?.asString
        // If either link is missing, the call throws before the setter runs, so only one of the
        // two links is never stored on its own.
        if (officialEn == null || officialZh == null) {
            throw IllegalArgumentException("officialEn or officialZh is null,memberDiscount = $remoteConfiguration")
        }
        // The setter takes the Chinese link first, the reverse of the order they are read.
        RemoteConfig.instance.setOfficialWebsiteUrl(officialZh, officialEn)
    }
}
