/*
 * Writes leveled log lines to standard error. Each public method passes a level and a tag,
 * "LogUtils" when none is given, to log. log drops any level whose priority is below
 * config.minLevel and joins the arguments with spaces, expanding throwables to full stack traces.
 * It then prints one line of the form "time LEVEL/tag: text" while holding the Logger object's
 * monitor.
 */
package utils.log

import kotlinx.coroutines.sync.Mutex
import java.text.SimpleDateFormat

object Logger {

    class LogConfig {
        /**
         * Mutable at runtime, and every later call reads it.
         */
        var minLevel: Int = 1

        private var defaultLevel = Log.ERROR
    }


    @JvmStatic
    val config: LogConfig by lazy { LogConfig() }

    // 互斥锁（延迟创建）
    private val mutex by lazy { Mutex() }

    // 日期格式化
    private val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS") }


    fun warnWithTag(tag: String, vararg contents: Any?) {
        log(Log.WARN, tag, *contents)
    }


    fun errorWithTag(tag: String, vararg contents: Any?) {
        log(Log.ERROR, tag, *contents)
    }

    // 基础日志方法（默认tag为"LogUtils"）
    fun debug(vararg contents: Any?) {
        log(Log.DEBUG, "LogUtils", *contents)
    }

    fun info(vararg contents: Any?) {
        log(Log.INFO, "LogUtils", *contents)
    }

    fun warn(vararg contents: Any?) {
        log(Log.WARN, "LogUtils", *contents)
    }

    @JvmStatic
    fun error(vararg contents: Any?) {
        log(Log.ERROR, "LogUtils", *contents)
    }

    /**
     * 核心日志方法（支持自定义tag）
     */
    private fun log(
        level: Log,
        tag: String,
        vararg contents: Any?,
    ) {
        if (level.priority < config.minLevel) return
        val text = contents.joinToString(" ") { if (it is Throwable) it.stackTraceToString() else it.toString() }
        // Holding the lock keeps concurrent lines whole and serializes use of the shared
        // SimpleDateFormat, which is not thread-safe.
        synchronized(this) {
            System.err.println("${dateFormat.format(System.currentTimeMillis())} ${level.name}/$tag: $text")
        }
    }


}
