package app.remoteconfig

import utils.net.result.RemoteConfiguration

/**
 * Handlers are found by key and receive the configuration stored under that key.
 */
interface RemoteConfigAnalysis {
    /**
     * 当前处理器负责解析的配置 key。
     */
    val key: String

    /**
     * 解析指定 key 的配置。
     * @param key 分发到当前处理器的实际 key。
     * @param configuration 待解析的云端配置。
     */
    suspend fun analyzeKeyed(key: String, configuration: RemoteConfiguration)

    /**
     * 无 key 的解析入口，[OtherRemoteConfigAnalysis] 默认通过它完成解析。
     */
    suspend fun analyze(configuration: RemoteConfiguration)
}
