package core.mime

/**
 * MIME types of the media files the file dialogs offer, by file extension.
 */
object MimeTypeResolver {
    fun mimeTypeOf(name: String): String? = when (name.substringAfterLast('.', "").lowercase()) {
        "jpg", "jpeg" -> "image/jpeg"
        "png" -> "image/png"
        "bmp" -> "image/bmp"
        "gif" -> "image/gif"
        "webp" -> "image/webp"
        "tif", "tiff" -> "image/tiff"
        "ico" -> "image/x-icon"
        "svg" -> "image/svg+xml"
        "heif", "heic" -> "image/heif"
        "mp4" -> "video/mp4"
        "avi" -> "video/x-msvideo"
        "mov" -> "video/quicktime"
        "mkv" -> "video/x-matroska"
        "mpeg" -> "video/mpeg"
        else -> null
    }
}
