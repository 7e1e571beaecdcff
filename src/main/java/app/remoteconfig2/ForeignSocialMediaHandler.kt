/*
 * Reads the "Ins" string for socialMediaAccount-foreign and stores it as the English Instagram
 * address; if it is absent, the call throws and nothing is stored.
 */
package app.remoteconfig2

import app.remoteconfig.OtherRemoteConfigAnalysis
import utils.RemoteConfig
import utils.net.result.RemoteConfiguration

/**
 * socialMediaAccount-foreign：设置国际版 Ins 地址
 */
class ForeignSocialMediaHandler : OtherRemoteConfigAnalysis {

    override val key: String get() = "socialMediaAccount-foreign"

    override suspend fun analyze(remoteConfiguration: RemoteConfiguration) {
        // A missing URL map or missing "Ins" entry ends as null through the safe calls.
        val ins = remoteConfiguration.configUrl?.get("Ins")?.asString
        if (ins == null) {
            throw IllegalArgumentException("ins is null,config = $remoteConfiguration")
        }
        RemoteConfig.instance.setInstagramUrlEn(ins)
    }
}
