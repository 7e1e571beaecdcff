/*
 * Adapts a MediaSource to the two ways the image code reads data. setSource points a coil request
 * at a resource path, a file URI or a URL. toOkioSource opens a buffered byte stream for resource
 * and file sources. The returned stream belongs to the caller, which must close it.
 */
package app.imagesource

import app.shortcut.AppConfig
import coil3.Uri
import coil3.request.ImageRequest
import okio.BufferedSource
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.Path.Companion.toPath
import okio.buffer
import java.io.File

/**
 * 设置图片数据源
 * @param source 数据源
 */
fun ImageRequest.Builder.setSource(source: MediaSource): ImageRequest.Builder = when (source) {
    is MediaSource.ResourceSource -> {
        // A plain path: coil's file fetcher reads it from the resources file system set below.
        data("/${source.path}")
            .fileSystem(FileSystem.RESOURCES)
    }

    is MediaSource.FileSource -> {
        // On other systems the path is prefixed with a slash. On Windows the absolute path is used
        // with backslashes turned into slashes, so C:\img\a.png becomes C:/img/a.png.
        val uri = if (!AppConfig.isWindows) {
            Uri("file", null, "/${source.path}", null, null)
        } else {
            val file = File(source.path)
            val path = file.absolutePath.replace("\\", "/")
            utils.log.Logger.debug(path, file.isAbsolute, file.exists())
            Uri("file", null, path, null, null)
        }
        utils.log.Logger.debug("setSource", "uri = $uri  ${uri.scheme}  ${uri.path}")
        data(uri)
    }

    is MediaSource.HttpSource -> {
        data(source.url)
    }
}


/**
 * 将图片源转换为Okio Source
 */
fun toOkioSource(source: MediaSource): BufferedSource {
    return when (source) {
        is MediaSource.ResourceSource -> {
            val resolvedPath = source.path.toPath(false)
            // Reads from the classpath resources file system, the same one the coil request for a
            // resource uses.
            val okioSource = FileSystem.RESOURCES.source(resolvedPath)
            okioSource.buffer()
        }

        is MediaSource.FileSource -> {
            val file = File(source.path)
            val resolvedPath = file.toOkioPath(false)
            val okioSource = FileSystem.SYSTEM.source(resolvedPath)
            okioSource.buffer()
        }

        else -> {
            // HTTP sources land here. The callers in ImageSource wrap toOkioSource in runCatching,
            // so this error leads to a fallback rather than a crash.
            throw IllegalArgumentException("Unsupported source type: $source")
        }
    }
}
