/*
 * Measures and clears the app's caches: the app cache directory, the NewFunctionTip data store
 * directory and Coil's singleton disk cache. Sizes are summed across all three and formatted in
 * whole units. Clearing empties the disk cache before deleting the directories.
 */
package utils.cache

import coil3.PlatformContext
import coil3.SingletonImageLoader
import java.io.File
import utils.prefs.NewFunctionTip
import utils.log.Logger
import utils.paths.AppPaths

/**
 * 缓存管理器
 *
 * 统一管理应用的各种缓存
 * 采用单例模式
 */
class CacheManager {

    companion object {
        private var instance: CacheManager? = null

        fun getInstance(): CacheManager {
            // The instance is checked again inside the lock, so two racing callers still end up
            // sharing one instance.
            return instance ?: synchronized(this) {
                instance ?: CacheManager().also { instance = it }
            }
        }

        /**
         * This is a getter, so the list and the data store directory are looked up again on each
         * use.
         */
        private val cacheDirectories: List<File>
            get() = listOf(
                File(AppPaths.cacheDir),
                NewFunctionTip.getDataStore().getDirectory(),
            )


    }

    /**
     * 清理所有缓存
     * @return 清理是否成功
     */
    fun clearCache(): Boolean {
        return try {
            SingletonImageLoader.get(PlatformContext.INSTANCE).diskCache?.clear()
            // all stops at the first directory that fails to delete, which leaves any later
            // directories in place and returns false.
            cacheDirectories.all { it.deleteRecursively() }
        } catch (e: Exception) {
            Logger.error("CacheManager", "clearCache", e)
            false
        }
    }

    /**
     * 计算缓存大小
     * @return 缓存大小（字节）
     */
    private fun calculateCacheSize(): Long {
        // Any exception while walking the files or reading the disk cache makes the reported size
        // 0.
        return runCatching {
            cacheDirectories.sumOf { dir ->
                dir.walk()
                    .filter { !it.isDirectory }
                    .sumOf { it.length() }
            } + (SingletonImageLoader.get(PlatformContext.INSTANCE).diskCache?.size ?: 0L)
        }.getOrDefault(0)
    }

    /**
     * 获取格式化的缓存大小字符串
     * @return 格式化后的字符串（如 "10MB"）
     */
    fun getFormattedSize(): String {
        val size = calculateCacheSize()
        return when {
            size <= 0 -> "0.00B"
            size < 1024 -> "${size}B"
            // Integer division truncates, so 1536 bytes shows as 1KB.
            size < 1024 * 1024 -> "${size / 1024}KB"
            size < 1024 * 1024 * 1024 -> "${size / 1024 / 1024}MB"
            else -> "${size / 1024 / 1024 / 1024}GB"
        }
    }
}
