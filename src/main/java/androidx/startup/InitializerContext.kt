/*
 * Holds the startup arguments as a key-to-value map and writes timestamped tag lines to a per-day
 * file. The shared INSTANCE is the intended entry point. setArgs first records the raw arguments
 * through saveTag and then parses them. saveTag returns at once; a coroutine on the IO dispatcher
 * takes the mutex, resolves the file through getTagFile and appends the line with onSaveTag.
 */
package androidx.startup

import java.io.File
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import utils.paths.AppPaths
import utils.log.Logger

class InitializerContext {

    private val argMap = mutableMapOf<String, String>()
    val args: Map<String, String>
        get() = argMap

    private val tagMutex by lazy { Mutex() }
    private var tagfile: File? = null
    private val tagDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss") }

    fun setArgs(args: Array<String>) {

        // The tag is queued before parsing, so it records every raw argument, including the ones
        // the loop below skips.
        saveTag("setArgs:${args.joinToString(",")}")

        // Only entries with exactly one '=' are stored: "mode=fast" maps mode to fast, while
        // "flag" or "a=b=c" are skipped. A later duplicate key overwrites the earlier one.
        args.forEach {
            val kv = it.split("=")
            if (kv.size == 2) {
                argMap[kv[0]] = kv[1]
            }
        }
    }

    /**
     * Appends a timestamped message to the daily tag file in the background.
     *
     * @param message the text to append
     */
    fun saveTag(message: String) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The mutex makes concurrent saves run one at a time. Any error is logged instead
                // of reaching the caller.
                tagMutex.withLock {
                    getTagFile()?.let { file -> onSaveTag(file, message) }
                }
            } catch (e: Throwable) {
                Logger.errorWithTag("InitializerContext", e)
            }
        }
    }

    private fun getTagFile(): File? {
        // Once cached, the file keeps the date it got on its first call, so later writes keep
        // going to that day's file.
        val tagfile = tagfile
        if (tagfile != null) {
            if (tagfile.exists()) {
                return tagfile
            } else {
                // The parent directory is created again if it was removed; appendText then creates
                // the file itself.
                tagfile.parentFile.let {
                    if (it == null || (!it.exists() && !it.mkdirs())) {
                        return null
                    }
                }
                return tagfile
            }
        }
        val file = File(AppPaths.filesDir, ".tag")
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return null
            }
        }
        // The file is named after the current day, for example "2024-05-01.tag" inside the ".tag"
        // directory.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val fileName = "${sdf.format(System.currentTimeMillis())}.tag"
        this.tagfile = File(file, fileName)
        return this.tagfile
    }

    private fun onSaveTag(file: File, message: String) {
        val time = tagDateFormat.format(System.currentTimeMillis())
        val buf = StringBuilder()
        buf.append(time).append(" : ").append(message).append("\n")
        file.appendText(buf.toString())
    }

    fun getArg(key: String): String? {
        return argMap[key]
    }
    fun getArg(key: String, defValue: String): String {
        return argMap[key] ?: defValue
    }

    fun setArg(key: String, value: String) {
        argMap[key] = value
    }

    companion object {
        @JvmField
        val INSTANCE = InitializerContext()
    }
}
