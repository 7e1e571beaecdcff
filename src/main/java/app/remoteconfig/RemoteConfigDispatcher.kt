/*
 * Routes each entry of the cloud configuration to the handler registered for its key. A fixed set
 * of handlers is registered lazily, under their primary key and any aliases, into one of two maps
 * chosen by whether the handler is an OtherRemoteConfigAnalysis. The primary map is then run
 * against remoteConfiguration and the other map against other, in that order, and each key's
 * failure is logged without stopping the rest.
 */
package app.remoteconfig

import app.remoteconfig2.ForeignSocialMediaHandler
import app.remoteconfig2.LamaBaseUrlConfigHandler
import app.remoteconfig2.PkConfigHandler
import app.remoteconfig2.SocialMediaHandler
import app.remoteconfig2.UrlConfigHandler
import utils.log.Logger
import utils.net.result.CloudConfigurationData
import utils.net.result.RemoteConfiguration

class RemoteConfigDispatcher {
    /**
     * Handlers that are not OtherRemoteConfigAnalysis, under primary keys and aliases, matched
     * against data.remoteConfiguration.
     */
    private val analysisMap = mutableMapOf<String, RemoteConfigAnalysis>()

    /**
     * OtherRemoteConfigAnalysis handlers, matched against data.other.
     */
    private val otherAnalysisMap = mutableMapOf<String, OtherRemoteConfigAnalysis>()

    /**
     * Keeps registration to once per dispatcher instance.
     */
    private var initialized = false

    private fun registerDefaultAnalyses() {
        if (initialized) {
            return
        }
        registerAnalysis(
            SocialMediaHandler()
        )
        registerAnalysis(
            ForeignSocialMediaHandler()
        )
        registerAnalysis(
            UrlConfigHandler()
        )
        registerAnalysis(
            PkConfigHandler()
        )
        registerAnalysis(
            LamaBaseUrlConfigHandler()
        )
        // Set only after all five registrations finish; if a handler constructor throws, the flag
        // stays false and the next call starts over, re-registering earlier handlers with
        // duplicate-key warnings.
        initialized = true
    }

    private fun registerAnalysis(analysis: RemoteConfigAnalysis) {
        val primaryKey = analysis.key
        // Decided once per handler, so its aliases always land in the same map as its primary key.
        val isOther = analysis is OtherRemoteConfigAnalysis

        putAnalysis(primaryKey, analysis, isOther)

        // 别名 key 同样注册到当前实现
        if (analysis is KeyAliases) {
            for (key in analysis.aliases) {
                putAnalysis(key, analysis, isOther)
            }
        }
    }

    private fun putAnalysis(
        targetKey: String,
        analysis: RemoteConfigAnalysis,
        isOther: Boolean,
    ) {
        // Blank keys, such as an empty or whitespace-only alias, are skipped with a warning.
        if (targetKey.isBlank()) {
            Logger.warnWithTag(TAG_MEMBER_DISCOUNT_ANALYSIS, "key is blank,analysis = $analysis")
            return
        }

        // other 分支单独存放；同名 key 后注册的实现会覆盖先前的
        if (isOther) {
            if (otherAnalysisMap.containsKey(targetKey)) {
                Logger.warnWithTag(
                    TAG_MEMBER_DISCOUNT_ANALYSIS,
                    "otherMemberDiscountAnalysisMap already contains key:$targetKey"
                )
            }
            // If two handlers share a key, the one registered later in registerDefaultAnalyses
            // replaces the earlier one after the warning.
            otherAnalysisMap[targetKey] = analysis as OtherRemoteConfigAnalysis
            return
        }

        if (analysisMap.containsKey(targetKey)) {
            Logger.warnWithTag(
                TAG_MEMBER_DISCOUNT_ANALYSIS,
                "memberDiscountAnalysisMap already contains key:$targetKey"
            )
        }
        analysisMap[targetKey] = analysis
    }

    private suspend fun dispatchConfigs(
        remoteConfigurationMap: Map<String, RemoteConfiguration>,
        otherRemoteConfigurationMap: Map<String, RemoteConfiguration>
    ) {
        registerDefaultAnalyses()
        dispatchAnalyses(analysisMap, remoteConfigurationMap)
        dispatchAnalyses(otherAnalysisMap, otherRemoteConfigurationMap)
    }

    private suspend fun dispatchAnalyses(
        remoteConfigurationAnalysisMap: Map<String, RemoteConfigAnalysis>,
        remoteConfigurationMap: Map<String, RemoteConfiguration>
    ) {
        // 以已注册的 RemoteConfigAnalysis 为主循环
        try {
            // The loop follows registered keys in registration order, so data keys with no handler
            // are ignored, while a handler whose key is absent from the data only causes an error
            // log.
            for ((key, analysis) in remoteConfigurationAnalysisMap) {
                val remoteConfiguration = remoteConfigurationMap[key]
                if (remoteConfiguration == null) {
                    Logger.errorWithTag(
                        TAG_MEMBER_DISCOUNT_ANALYSIS,
                        "remoteConfigurationMap not contains key:$key",
                    )
                    continue
                }
                try {
                    // The handler gets the key it was matched under, so one registered with
                    // aliases can tell which key reached it.
                    analysis.analyzeKeyed(key, remoteConfiguration)
                } catch (exception: Exception) {
                    // 单个 analysis 失败只记录异常，不影响其他 key 继续解析
                    Logger.errorWithTag(
                        TAG_MEMBER_DISCOUNT_ANALYSIS,
                        "Configuration($key) analysis error",
                        exception,
                    )
                }
            }
        } catch (exception: Exception) {
            // 整体分发异常只记录日志
            Logger.errorWithTag(TAG_MEMBER_DISCOUNT_ANALYSIS, "dispatch fail", exception)
        }
    }

    companion object {
        private const val TAG_MEMBER_DISCOUNT_ANALYSIS = "MemberDiscountAnalysisDispatchers"

        suspend fun dispatch(
            dispatcher: RemoteConfigDispatcher,
            data: CloudConfigurationData,
        ) {
            // A missing map becomes empty, so a reply carrying only other entries still dispatches
            // those.
            val remoteConfigurationMap = data.remoteConfiguration ?: emptyMap()
            val otherRemoteConfigurationMap = data.other ?: emptyMap()

            if (
                remoteConfigurationMap.isEmpty() && otherRemoteConfigurationMap.isEmpty()
            ) {
                Logger.errorWithTag(
                    TAG_MEMBER_DISCOUNT_ANALYSIS,
                    "remoteConfigurationMap and otherRemoteConfigurationMap is empty"
                )
                return
            }
            dispatcher.dispatchConfigs(remoteConfigurationMap, otherRemoteConfigurationMap)
        }
    }
}
