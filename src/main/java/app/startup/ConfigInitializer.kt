/*
 * Hands the UnlockDataCache singleton to AndroidX App Startup and starts restoring its cached data
 * on a GlobalScope coroutine. The instance is returned before that restore finishes, so components
 * that read it early may see it not yet restored.
 */
package app.startup

import androidx.startup.Initializer
import androidx.startup.InitializerContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unlock.UnlockDataCache

/**
 * 配置初始化器
 * 负责应用配置数据的恢复和初始化，启动协程异步执行恢复
 *
 * 主要功能：
 * - 初始化UnlockDataCache实例
 * - 启动协程异步执行配置恢复操作
 */
class ConfigInitializer: Initializer<UnlockDataCache> {

    /**
     * 初始化依赖列表：当前无前置依赖
     */
    override fun dependencies(): List<Class<out Initializer<*>?>?> {
        return emptyList()
    }

    /**
     * 创建并初始化配置管理实例
     *
     * 处理流程：
     * - 获取UnlockDataCache单例实例
     * - 启动协程异步执行配置数据恢复
     * - 返回配置管理实例供其他组件使用
     */
    override fun create(context: InitializerContext): UnlockDataCache {
        val dataCache = UnlockDataCache.getInstance()
        // 启动协程，异步恢复配置数据
        GlobalScope.launch {
            dataCache.recoverFromCache()
        }
        return dataCache
    }

}
