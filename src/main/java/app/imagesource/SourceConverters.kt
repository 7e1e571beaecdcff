package app.imagesource

import app.shortcut.AppConfig
import java.io.File

/**
 * 设置图片数据源
 * @param source 数据源
 */
fun c.j.e_2.a.setSource(source: MediaSource): c.j.e_2.a = when (source) {
    is MediaSource.ResourceSource -> {
        a("resource:/${source.path}")
            .a(h.l_2.c)
    }

    is MediaSource.FileSource -> {
        // Off Windows the path is used as given with a leading slash; on Windows it is made
        // absolute with forward slashes, so C:\img\a.png becomes C:/img/a.png.
        val uri = if (!AppConfig.isWindows) {
            c.o("file:/${source.path}", "file", null, "/${source.path}", null, null)
        } else {
            val file = File(source.path)
            val path = file.absolutePath.replace("\\", "/")
            utils.log.Logger.debug(path, file.isAbsolute, file.exists())
            c.o("file:/${path}", "file", null, path, null, null)
        }
        utils.log.Logger.debug("setSource", "uri = $uri  ${uri.a()}  ${uri.b()}")
        a(uri)
    }

    is MediaSource.HttpSource -> {
        a(source.url)
    }
}


/**
 * 将图片源转换为Okio Source
 */
fun toOkioSource(source: MediaSource): h.g_2 {
    return when (source) {
        is MediaSource.ResourceSource -> {
            val resolvedPath = h.B.a.a(source.path, false)
            val okioSource = h.l_2.c.f(resolvedPath)
            h.w.a(okioSource)
        }

        is MediaSource.FileSource -> {
            val file = File(source.path)
            val resolvedPath = h.B.a.a(file, false)
            val okioSource = h.l_2.a.f(resolvedPath)
            h.w.a(okioSource)
        }

        else -> {
            // HttpSource has no stream here, so size and orientation lookups on it fail and fall
            // back to defaults or a full decode.
            throw IllegalArgumentException("Unsupported source type: $source")
        }
    }
}
