/*
 * Wraps a media source as an image that can be decoded into a Skia bitmap through the shared coil
 * image loader, and whose pixel size can be read without a full decode. Companion factories build
 * instances from a drawable resource, a file path or the first file of a drag-and-drop list.
 * Decoding builds a request with setSource, applies the size bounds and turns every error except
 * cancellation into a failed Result. getSize first reads the EXIF orientation, then the size from
 * the image header, the metadata tags or finally a full decode, and caches the oriented result.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.imagesource

import androidx.compose.ui.draganddrop.DragData
import androidx.compose.ui.unit.IntSize
import app.shortcut.AppConfig
import coil3.PlatformContext
import coil3.SingletonImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.size.Dimension
import coil3.size.Precision
import coil3.size.Size
import coil3.toBitmap
import com.drew.imaging.ImageMetadataReader
import com.drew.metadata.exif.ExifIFD0Directory
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.skia.Bitmap
import utils.ImageUtils
import utils.log.Logger
import utils.popup.resolveDefaultPath
import java.io.File
import java.net.URI
import javax.imageio.ImageIO
import javax.imageio.ImageReader
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CancellationException

class ImageSource(source: MediaSource) : ImageSourceBase(MediaKind.Image, source) {

    companion object {

        fun fromResource(resource: DrawableResource) = ImageSource(MediaSource.ResourceSource(getPath(resource)))

        fun getPath(resource: DrawableResource): String = resolveDefaultPath(resource)

        fun fromPath(path: String) = ImageSource(MediaSource.FileSource(path))

        /**
         * Only a files list yields a source; any other drag data gives null, and an empty list
         * also gives null through firstOrNull.
         */
        fun fromDragData(dragData: DragData): ImageSource? {
            if (dragData is DragData.Image) {
                return null
            } else if (dragData is DragData.FilesList) {
                val file = dragData.readFiles().firstOrNull() ?: return null
                // The entries are file URIs; URI decoding keeps the leading slash and every escape.
                return fromPath(File(URI(file)).path)
            }
            return null
        }
    }

    override fun toString(): String {
        return "ImageSource(source=$source)"
    }

    /**
     * Decodes within AppConfig.maxLength on each side and logs any failure before returning the
     * same Result, so callers still see the error.
     */
    suspend fun decodePreview(): Result<Bitmap> {
        val result = decodeImageSized(AppConfig.maxLength, true)
        result.exceptionOrNull()?.apply {
            utils.log.Logger.error("decodePreviewImage", "decodePreviewImage error: ${this.message}", this)
        }
        return result
    }

    suspend fun decodeImageSized(max: Int, needResize: Boolean = true): Result<Bitmap> {
        require(max >= 0)
        return decodeImage(IntSize(max, max), needResize)
    }

    suspend fun decodeImage(max: IntSize, needResize: Boolean = true): Result<Bitmap> {
        require(max.width >= 0 && max.height >= 0)
        try {
            val imageLoader = SingletonImageLoader.get(PlatformContext.INSTANCE)
            val builder = ImageRequest.Builder(PlatformContext.INSTANCE)
                .setSource(source)
            // A bound of Int.MAX_VALUE on either side asks coil for the original size.
            // IntSize.Zero sets neither size nor precision and skips the later scaling. Any other
            // bound sets inexact precision and, when needResize is true, a target size. For
            // example, IntSize(800, 600) with needResize requests 800 by 600 and then passes the
            // bitmap to scaleByLimit(800, 600).
            if (max.width == Int.MAX_VALUE || max.height == Int.MAX_VALUE) {
                builder.size(Size.ORIGINAL)
            } else {
                if (max != IntSize.Zero) {
                    if (needResize) {
                        builder.size(Size(Dimension(max.width), Dimension(max.height)))
                    }
                    builder.precision(Precision.INEXACT)
                }
            }
            val request = builder.build()
            val imageResult = imageLoader.execute(request)
            return when (imageResult) {
                is SuccessResult -> {
                    val bitmap = imageResult.image.toBitmap()
                    // Scaling runs for every non-zero bound, including Int.MAX_VALUE and
                    // needResize false, so needResize only controls the size requested from coil.
                    val scaled = if (max != IntSize.Zero) with(ImageUtils) { bitmap.scaleByLimit(max.width, max.height) } else bitmap
                    Result.success(scaled)
                }

                is ErrorResult -> {
                    throw imageResult.throwable
                }
            }
        } catch (e: CancellationException) {
            // Cancellation must escape so the calling coroutine still stops; the Throwable handler
            // below would otherwise swallow it.
            throw e
        } catch (e: Throwable) {
            // Catching Throwable turns every other error, including the rethrown failure result
            // above, into Result.failure.
            return Result.failure(e)
        }
    }

    /**
     * Zero marks a size not yet read. A failed read stores IntSize(-1, -1), which is not Zero, so
     * a failure is cached too and is not retried.
     */
    private var size = IntSize.Zero

    fun getSize(): IntSize {
        if (size == IntSize.Zero) {
            // Orientation must be known before the size is stored, because it decides whether
            // width and height swap.
            if (orientation == 0)
                readMetadata()
            val size = readImageSize()
            // EXIF orientations 5 to 8 are turned by 90 degrees, so width and height swap
            this.size = if (orientation >= 5) {
                IntSize(size.height, size.width)
            } else {
                size
            }
        }
        return size
    }


    /**
     * Holds the EXIF orientation, or 1 when it is absent or unreadable; only getSize triggers
     * reading it, so it stays 0 until then.
     */
    private var orientation: Int = 0

    /**
     * Tries three ways in turn, each failure falling through to the next: the first ImageIO reader
     * over the stream header, then the width and height tags from the metadata, then a full
     * decode. If all three fail, it returns IntSize(-1, -1). HTTP sources throw in toOkioSource,
     * so for them only the decode step can succeed.
     */
    private fun readImageSize(): IntSize {
        val headerSize = runCatching {
            toOkioSource(source).use { bufferedSource ->
                val imageStream = ImageIO.createImageInputStream(bufferedSource.inputStream())
                imageStream.use {
                    val readers: MutableIterator<ImageReader> = ImageIO.getImageReaders(imageStream)
                    // With no reader for the format, next throws, which runCatching turns into a
                    // failure so the metadata path is tried.
                    val reader = readers.next()
                    try {
                        // dispose in finally releases the reader even when reading the dimensions
                        // throws.
                        reader.setInput(imageStream, true, true)
                        IntSize(reader.getWidth(0), reader.getHeight(0))
                    } finally {
                        reader.dispose()
                    }
                }
            }
        }
        headerSize.getOrNull()?.apply {
            return this
        }
        val metadataSize = runCatching {
            headerSize.exceptionOrNull()!!.apply {
                Logger.error("readImageSize", "readImageSize error: ${this.message}", this)
            }
            readSizeFromMetadata()
        }
        metadataSize.getOrNull()?.apply {
            return this
        }
        // Last resort: decode the image itself to learn its size
        return runCatching {
            // runBlocking holds the thread calling getSize until the decode ends; Int.MAX_VALUE
            // requests the original size with no resize.
            runBlocking {
                val bitmap = decodeImageSized(Int.MAX_VALUE, false).getOrThrow()
                IntSize(bitmap.width, bitmap.height)
            }
        }.getOrDefault(IntSize(-1, -1))
    }

    /**
     * Throws when no width and height tags are found or a description does not start with a
     * number; readImageSize catches both.
     */
    private fun readSizeFromMetadata(): IntSize {
        val metadata = toOkioSource(source).use { value -> ImageMetadataReader.readMetadata(value.inputStream()) }
        var width = -1
        var height = -1
        metadata.directories.forEach { metadataDirectory ->
            if (width != -1 && height != -1) return@forEach
            val iterator = metadataDirectory.tags.iterator()
            while (iterator.hasNext()) {
                val tag = iterator.next()
                if (tag.tagName.equals("Image Width", ignoreCase = true)) {
                    utils.log.Logger.debug("readImageSize", "Image Width = ${tag.description}")
                    // Keeps the text before the first space, so a description of "1920 pixels"
                    // gives 1920.
                    width = tag.description.split(" ")[0].toInt()
                } else if (tag.tagName.equals("Image Height", ignoreCase = true)) {
                    utils.log.Logger.debug("readImageSize", "Image Height = ${tag.description}")
                    height = tag.description.split(" ")[0].toInt()
                }
                if (width != -1 && height != -1) {
                    // This leaves only the current directory's loop; the remaining directories are
                    // skipped by the check at the top of the outer loop.
                    break
                }
            }
        }
        require(width != -1 && height != -1) { "Image size not found" }
        return IntSize(width, height)
    }

    private fun readMetadata() {
        runCatching {
            val metadata = toOkioSource(source).use { value -> ImageMetadataReader.readMetadata(value.inputStream()) }
            // A missing IFD0 directory or orientation tag leaves orientation at 1.
            val directory: ExifIFD0Directory? = metadata.getFirstDirectoryOfType(ExifIFD0Directory::class.java)
            // 274 is the EXIF orientation tag
            orientation = directory?.getInteger(274) ?: 1
        }.onFailure {
            // Any read failure also falls back to 1, so getSize does not swap width and height.
            orientation = 1
            AppConfig.printError(it)
        }
    }
}
