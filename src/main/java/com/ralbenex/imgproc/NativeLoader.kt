/*
 * Loads the OpenCV, onnxruntime and imgproc native libraries. It first resolves both DLLs in the
 * directory named by a system property and loads them by absolute path. If the directory or a file
 * is missing, or a load fails, it logs the error and loads both by name from the system library
 * path.
 */
package com.ralbenex.imgproc

import java.io.File
import org.bytedeco.javacpp.Loader
import org.bytedeco.opencv.opencv_java
import utils.log.Logger

object NativeLoader {

    private var loaded = false

    @JvmStatic
    fun loadNativeLibraries() {
        if (loaded) return
        // A missing property makes File(null) throw; that is logged and the fallback below loads.
        runCatching { System.getProperty("compose.application.resources.dir").let(::File) }
            .mapCatching { rootFolder ->
                check(rootFolder.exists()) { "Resources directory not found" }
                rootFolder
            }
            .onFailure { error ->
                Logger.error(error, "Failed to load resources directory")
            }
            .getOrNull().run {
                try {
                    // checkNotNull turns a failed directory lookup into an exception, so the catch
                    // below takes the fallback.
                    val onnxruntime = checkNotNull(this).resolve("onnxruntime.dll")
                    check(onnxruntime.exists()) { "onnxruntime.dll not found" }
                    val imgProc = this.resolve("imgproc.dll")
                    check(imgProc.exists()) { "imgproc.dll not found" }
                    Loader.load(opencv_java::class.java)
                    System.load(onnxruntime.absolutePath)
                    System.load(imgProc.absolutePath)
                } catch (error: Throwable) {
                    Logger.error(error, "Failed to load imgproc")
                    // Fall back to the libraries on the system library path
                    System.loadLibrary("onnxruntime")
                    System.loadLibrary("imgproc")
                }
            }
        // Reached only when a path succeeds; if the fallback throws, loaded stays false and the
        // next call retries.
        loaded = true
    }
}
