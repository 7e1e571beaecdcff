/*
 * Serves the key pk_lama and its alias pk_lamaDayNum through analyzeKeyed, which stores the open
 * flag or the count depending on which key matched.
 */
package app.remoteconfig2

import app.remoteconfig.KeyAliases
import app.remoteconfig.OtherRemoteConfigAnalysis
import utils.RemoteConfig
import utils.net.result.RemoteConfiguration

/**
 * pk_lama 开关与 pk_lamaDayNum 次数
 */
class PkConfigHandler : KeyAliases, OtherRemoteConfigAnalysis {

    override val key: String get() = "pk_lama"

    /**
     * Keys this handler answers for besides key, exposed through aliases.
     */
    private val keys = arrayOf(
        "pk_lamaDayNum"
    )

    override val aliases: Array<String>
        get() = keys

    /**
     * Left empty; the work is done in analyzeKeyed, which also receives the matched key.
     */
    override suspend fun analyze(remoteConfiguration: RemoteConfiguration) {
    }

    override suspend fun analyzeKeyed(key: String, remoteConfiguration: RemoteConfiguration) {
        // The two checks are independent, and a key matching neither is ignored.
        if (key == "pk_lama") {
            RemoteConfig.instance.setPkLama(remoteConfiguration.open)
        }
        if (key == "pk_lamaDayNum") {
            RemoteConfig.instance.setPkLamaDayNum(remoteConfiguration.count)
        }
    }
}
