/*
 * Computes per-user directory paths as strings once, when the object initializes: under
 * AppData\Local in the user's home on Windows, otherwise directly in the home directory, with
 * files and .cache subdirectories; nothing is created on disk.
 */
package utils.paths

import app.shortcut.AppConfig
import java.io.File

object AppPaths {

private val appName = "PhotoRetouchPC"


val baseDir =
    if (AppConfig.isWindows) {
        System.getProperty("user.home") + File.separator + "AppData" + File.separator + "Local" + File.separator + appName
    } else {
        System.getProperty("user.home") + File.separator + appName
    }

// 内部文件目录（对应 Android 的 filesDir）
val filesDir = "$baseDir${File.separator}files"

// 缓存目录（对应 Android 的 cacheDir）
val cacheDir = "$baseDir${File.separator}.cache"

// 临时目录（未被使用）
private val tempDir = System.getProperty("java.io.tmpdir") + File.separator + "." + appName
}
