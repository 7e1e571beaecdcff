package app.remoteconfig

import utils.net.result.RemoteConfiguration

/**
 * Used for the other section; the dispatched key is ignored.
 */
interface OtherRemoteConfigAnalysis : RemoteConfigAnalysis {
    /**
     * other 分发分支使用的处理器。
     * 默认直接走无 key 的 [analyze] 实现。
     */
    override suspend fun analyzeKeyed(key: String, configuration: RemoteConfiguration) {
        analyze(configuration)
    }
}
