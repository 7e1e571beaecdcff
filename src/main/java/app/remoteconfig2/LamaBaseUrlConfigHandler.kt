/*
 * Applies lamaBaseUrlConfig: when the switch is off, the erase-effect server setting is reset;
 * otherwise the Chinese and English root links from the URL map are stored together in one call.
 */
package app.remoteconfig2

import app.remoteconfig.OtherRemoteConfigAnalysis
import utils.RemoteConfig
import utils.net.result.RemoteConfiguration

/**
 * 远程配置 lamaBaseUrlConfig：关闭时重置，开启时设置中英文根地址
 */
class LamaBaseUrlConfigHandler : OtherRemoteConfigAnalysis {
    override val key: String
        get() = "lamaBaseUrlConfig"

    override suspend fun analyze(remoteConfiguration: RemoteConfiguration) {
        if (!remoteConfiguration.open) {
            RemoteConfig.instance.resetEraseEffectServerConfig()
            return
        }
        // Either link may be null here; unlike the other handlers nothing throws, so null values
        // go straight to the setter.
        val rootLinkZh = remoteConfiguration.configUrl?.get("zh")?.asString
        val rootLinkEn = remoteConfiguration.configUrl?.get("en")?.asString

        RemoteConfig.instance.setEraseEffectServerConfig(rootLinkZh, rootLinkEn)
    }
}
