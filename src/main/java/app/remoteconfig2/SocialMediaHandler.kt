/*
 * Reads the "Ins" string for socialMediaAccount and stores it as the Chinese Instagram address; a
 * missing value throws before anything is stored.
 */
package app.remoteconfig2

import app.remoteconfig.OtherRemoteConfigAnalysis
import utils.RemoteConfig
import utils.net.result.RemoteConfiguration

/**
 * socialMediaAccount：设置 Ins 地址
 */
class SocialMediaHandler : OtherRemoteConfigAnalysis {

    override val key: String get() = "socialMediaAccount"

    override suspend fun analyze(remoteConfiguration: RemoteConfiguration) {
        val ins = remoteConfiguration.configUrl?.get("Ins")?.asString
        if (ins == null) {
            throw IllegalArgumentException("ins is null,config = $remoteConfiguration")
        }
        RemoteConfig.instance.setInstagramUrlZh(ins)
    }
}
