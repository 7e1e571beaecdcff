/*
 * Lets the user pick an image or video to open, or a destination file to save, through native AWT
 * FileDialog windows, and remembers the last directory in PrefStore under separate open and save
 * keys. Both flows seed the dialog's directory from preferences, install a filename filter that
 * classifies names by MIME type, show the modal dialog in an IO-dispatcher context, and then store
 * the directory back. A picked file becomes an ImageSource or a MediaItem, depending on the
 * requested kind. Saving returns the chosen File, and a cancelled dialog yields null.
 */
package utils.fileselect

import core.mime.MimeTypeResolver

import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.save

import java.awt.FileDialog
import java.awt.Frame
import java.io.File

import app.imagesource.ImageSource
import app.imagesource.ImageSourceBase
import app.imagesource.MediaItem
import app.imagesource.MediaKind
import app.imagesource.MediaSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.jetbrains.compose.resources.getString

import utils.prefs.PrefStore

object FileSelector {
    suspend fun pickMedia(frame: Frame, mediaType: MediaKind): ImageSourceBase? {
        return pickMediaInternal(frame, mediaType)
    }

    private val imageExtensions = arrayOf("jpg", "jpeg", "png", "bmp", "gif", "webp", "tiff", "tif", "ico", "svg")
    private val videoExtensions = arrayOf("mp4", "avi", "mov", "mkv", "mpeg")
    private suspend fun pickMediaInternal(frame: Frame, mediaType: MediaKind): ImageSourceBase? {
        val dialog = FileDialog(frame)
        if (mediaType == MediaKind.Image) {
            // The initial filename text becomes a wildcard list such as "*.jpg;*.jpeg;…", built
            // from the extension arrays above.
            dialog.file = imageExtensions.joinToString(";") { "*.$it" }
        } else {
            dialog.file = videoExtensions.joinToString(";") { "*.$it" }
        }

        // With no stored directory, an empty string is passed to the dialog.
        val pre = PrefStore.getDefault().readString("FileSelectorDefaultDir") ?: ""
        dialog.directory = pre
        dialog.setFilenameFilter { dir, name ->
            matchesMediaType(mediaType, dir, name)
        }
        // Showing a modal dialog blocks until it closes, so this runs on the IO dispatcher instead
        // of the caller's thread.
        withContext(Dispatchers.IO) {
            dialog.isVisible = true
        }
        // A blank directory is not stored, so the previous preference survives.
        if(dialog.directory != null && dialog.directory.isNotBlank()){
            PrefStore.getDefault().putString("FileSelectorDefaultDir", dialog.directory)
        }

        val file = dialog.files?.firstOrNull()
        file?.let {
            return when (mediaType) {
                MediaKind.Image -> {
                    ImageSource.fromPath(file.absolutePath)
                }

                MediaKind.Video -> {
                    MediaItem(MediaSource.FileSource(file.absolutePath))
                }
            }
        }
        return null

    }

    suspend fun saveFile(
        frame: Frame,
        defaultName: String,
        mimeTypes: Array<String>,
    ): File? {
        val dialog =
            FileDialog(frame, getString(Res.string.save), FileDialog.SAVE)
        dialog.file = defaultName
        val pre = PrefStore.getDefault().readString("FileSelectorDefaultSaveDir") ?: ""
        dialog.directory = pre
        dialog.setFilenameFilter { dir, name ->
            matchesMimeType(mimeTypes, dir, name)
        }
        withContext(Dispatchers.IO) {
            dialog.isVisible = true
        }
        // Unlike the open flow, any non-null directory is stored here, including a blank one.
        dialog.directory?.let {
            PrefStore.getDefault().putString("FileSelectorDefaultSaveDir", it)
        }

        return dialog.files?.firstOrNull()
    }

    private fun matchesMediaType(mediaType: MediaKind, dir: File?, name: String): Boolean {
        return when (mediaType) {
            MediaKind.Image -> {
                // Names whose MIME type cannot be resolved are hidden, and the directory argument
                // is ignored.
                val type = MimeTypeResolver.mimeTypeOf(name) ?: return false
                type.startsWith("image/")
            }

            MediaKind.Video -> {
                val type = MimeTypeResolver.mimeTypeOf(name) ?: return false
                type.startsWith("video/")
            }
        }
    }

    private fun matchesMimeType(mimeTypes: Array<String>, dir: File?, name: String): Boolean {
        val type = MimeTypeResolver.mimeTypeOf(name) ?: return false
        return mimeTypes.any { it == type }

    }


}
