/*
 * Writes a save request to an image file, using either the rendered preview or a full-resolution
 * image built by running the operation list over the original source. encode first asks findCached
 * for an earlier output it can reuse. A reusable output must have the same format, and the same
 * quality for lossy formats, and its requested area must cover the target. That output is then
 * copied or rescaled instead of rendered again. The full-resolution render is held through a
 * SoftReference, so repeated saves reuse it until the garbage collector clears it. Every
 * destination passes through resolveFile, which creates parent directories and makes the extension
 * match the format.
 */
package ui.main

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.IntSize
import app.imagesource.ImageSource
import app.imagesource.MediaSource
import app.shortcut.AppConfig
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.lang.ref.SoftReference
import org.jetbrains.skia.BlendMode
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import org.jetbrains.skia.Paint
import stack.scaffold.operation.Operation
import stack.scaffold.operation.OperationContext
import ui.main.dialog.save.ImageEncoder
import ui.main.dialog.save.SaveOutputData
import ui.main.dialog.save.SaveRequest
import utils.ImageUtils
import utils.log.Logger

internal class HdImageSaver(
    private val preview: Image,
    private val original: ImageSource,
    private val hdSize: IntSize,
    private val operations: List<Operation<*>>,
) : ImageEncoder {
    /**
     * Holds every result written so far, including results produced by rescaling a cached file.
     * Entries point at files on disk, so a file deleted later makes reuse fail inside findCached,
     * which then returns null.
     */
    private val resultCache = mutableMapOf<SaveRequest, SaveOutputData>()
    private var cachedHd: SoftReference<Image>? = null
    override suspend fun encode(request: SaveRequest): SaveOutputData {
        findCached(request)?.let { result ->
            Logger.debug("requestHdSave cache: $result"); return result
        }
        // 请求尺寸或高清尺寸都不超过预览图时，直接用预览图导出
        val result = if (request.requestSize.width <= preview.width && request.requestSize.height <= preview.height || hdSize.width <= preview.width && hdSize.height <= preview.height) {
            val bitmap = flattenForFormat(with(ImageUtils) { preview.scaleToSize(request.requestSize) }, request)
            val format = request.requestFormat
            val quality = request.requestQuality
            val destination = resolveFile(request)
            // The last flag is false only when bitmap is the preview instance itself.
            with(ImageUtils) { bitmap.saveTo(destination, format, quality, bitmap !== preview) }
            SaveOutputData(format, quality, request.requestSize, destination)
        } else {
            encodeHd(request)
        }
        resultCache[request] = result
        Logger.debug("requestHdSave result: $result")
        return result
    }

    private suspend fun encodeHd(request: SaveRequest): SaveOutputData {
        val input = loadSource()
        // Unlike the preview branch, flattening happens here before scaling, on the full-size
        // render.
        val scaled = with(ImageUtils) { flattenForFormat(input, request).scaleToSize(request.requestSize) }
        val format = request.requestFormat
        val quality = request.requestQuality
        val size = request.requestSize
        val destination = resolveFile(request)
        // The flag is false only when scaled is the same instance still held in cachedHd.
        with(ImageUtils) { scaled.saveTo(destination, format, quality, scaled !== cachedHd?.get()) }
        return SaveOutputData(format, quality, size, destination)
    }

    /**
     * 目标格式为 JPEG 时，将透明底的图像压到白底后再保存。
     */
    private fun flattenForFormat(image: Image, request: SaveRequest): Image {
        // 最终是 JPEG 时铺成白底
        val needFlatten = request.requestFormat == EncodedImageFormat.JPEG
        return if (needFlatten) image.fillBackground(Color.White) else image
    }

    private fun Image.fillBackground(color: Color): Image {
        // Transparent fill and opaque images need no change, so the same instance comes back.
        if (color == Color.Transparent) return this
        if (isOpaque) return this
        val bitmap = with(ImageUtils) { asBitmap() }
        val paint = Paint().apply {
            isAntiAlias = true
            this.color = color.toArgb()
            setStroke(false)
            // DST_OVER paints the colour underneath existing pixels, so partly transparent areas
            // blend onto white and opaque pixels stay as they are.
            blendMode = BlendMode.DST_OVER
        }
        Canvas(bitmap).use {
            it.drawPaint(paint)
        }
        return Image.makeFromBitmap(bitmap)
    }

    private suspend fun findCached(request: SaveRequest): SaveOutputData? {
        try {
            val filterList = resultCache.entries.filter {
                // A cached result is reused only in the same format. For JPEG and WEBP the quality must
                // also match, since it changes the output. Other formats ignore quality.
                it.key.requestFormat == request.requestFormat && (it.key.requestQuality == request.requestQuality || request.requestFormat != EncodedImageFormat.JPEG && request.requestFormat != EncodedImageFormat.WEBP)
            }.sortedWith(AreaComparator())
            val cacheOutputData = filterList.findOptimalEntry(request.requestSize) ?: return null
            // A cached result of exactly the requested size only needs its bytes copied to the new
            // destination.
            if (cacheOutputData.size == request.requestSize) return cacheOutputData.copyTo(request.file)
            return cacheOutputData.scaleTo(
                request.requestSize, request.file
            ).also { resultCache[request] = it }
        } catch (e: Exception) {
            // Any failure, such as a missing cached file or a failed decode, falls through to
            // null, and encode renders again.
            e.printStackTrace()
        }
        return null
    }

    // 取面积不小于目标面积（以高清尺寸面积为上限）的第一个缓存结果
    private fun List<Map.Entry<SaveRequest, SaveOutputData>>.findOptimalEntry(size: IntSize): SaveOutputData? {
        // Example: with hdSize 2000x1500 the cap is 3,000,000. A 4000x3000 request (12,000,000) is
        // capped to that, so a cached 2000x1500 result still qualifies. The comparison uses each
        // entry's requested size.
        val targetArea = (size.width * size.height).coerceAtMost(hdSize.width * hdSize.height)
        val filtered = filter {
            (it.key.requestSize.width * it.key.requestSize.height) >= targetArea
        }
        return filtered.firstOrNull()?.value
    }

    private suspend fun SaveOutputData.scaleTo(size: IntSize, dstFile: File): SaveOutputData {
        if (this.size == size) return this
        // The decode bound is the longer side, for example 800 for an 800x600 target.
        val scaleSize = (size.width.coerceAtLeast(size.height))
        val image =
            ImageSource(MediaSource.FileSource(this.file.absolutePath)).decodeImageSized(scaleSize).getOrThrow()
        val scaledImage = with(ImageUtils) { image.scaleBitmap(size.width, size.height) }
        val file = resolveFile(SaveRequest(size, format, quality, dstFile))
        with(ImageUtils) {
            scaledImage.saveTo(
                file,
                this@scaleTo.format,
                quality,
                true
            )
        }
        return copy(file = file, size = size)
    }

    private fun SaveOutputData.copyTo(dstFile: File): SaveOutputData {
        val file = resolveFile(SaveRequest(size, format, quality, dstFile))
        // When source and destination are the same file, copying is skipped, because opening the
        // sink would truncate the file being read.
        if (file.absoluteFile == this.file.absoluteFile) return copy(file = file)
        this.file.source().buffer().use { input ->
            file.sink(false).buffer().use {
                it.writeAll(input)
                it.flush()
            }
        }
        return copy(file = file)
    }

    private suspend fun loadSource(): Image {
        // Reuses the render until the soft reference is cleared. After that the operations are
        // applied again.
        cachedHd?.get()?.let { return it }
        val image = OperationContext.applyOperations(original, operations).getOrThrow()
        cachedHd = SoftReference(image)
        return image
    }

    private fun resolveFile(request: SaveRequest): File {
        val file = request.file.absoluteFile
        return file.requireFile(request.requestFormat).withExtension(request.requestFormat)
    }

    private fun File.requireFile(format: EncodedImageFormat): File {
        if (isDirectory) {
            if (!exists() && !mkdirs()) error("mkdirs failed for $this")
            // A directory destination gets a file named after the app with the format's extension.
            return File(this, "${AppConfig.appName}.${format.extension()}")
        }
        parentFile?.run {
            if (!exists() && !mkdirs()) error("mkdirs failed")
        }
        return this
    }

    private fun File.withExtension(format: EncodedImageFormat): File {
        // A ".jpeg" name is kept for JPEG, and any other mismatch appends the canonical extension.
        // Example: "photo.png" saved as JPEG becomes "photo.png.jpg".
        val extension = if (format == EncodedImageFormat.JPEG && this.extension == "jpeg") "jpeg" else format.extension()
        val name = name.let { if (it.endsWith(".${extension}")) it.removeSuffix(".${extension}") else it }
        return if (this.extension != extension) {
            File(parent, "$name.$extension")
        } else {
            this
        }
    }

    private fun EncodedImageFormat.extension(): String {
        return when (this) {
            EncodedImageFormat.BMP -> "bmp"
            EncodedImageFormat.GIF -> "gif"
            EncodedImageFormat.HEIF -> "heif"
            EncodedImageFormat.JPEG -> "jpg"
            EncodedImageFormat.PNG -> "png"
            EncodedImageFormat.WEBP -> "webp"
            else -> throw IllegalArgumentException("Unknown EncodedImageFormat")
        }
    }

    private class AreaComparator : Comparator<Map.Entry<SaveRequest, SaveOutputData>> {
        override fun compare(
            a: Map.Entry<SaveRequest, SaveOutputData>,
            b: Map.Entry<SaveRequest, SaveOutputData>,
        ): Int {
            // Ascending area, so smaller requests sort first.
            return compareValues(
                a.key.requestSize.width * a.key.requestSize.height,
                b.key.requestSize.width * b.key.requestSize.height
            )
        }
    }
}
