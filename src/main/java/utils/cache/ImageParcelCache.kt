package utils.cache

import coil3.disk.DiskCache
import okio.Buffer
import okio.Path.Companion.toOkioPath
import okio.buffer
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import utils.log.Logger
import utils.parcel.Parcel
import java.io.File

class ImageParcelCache private constructor(private val directory: File){

    companion object {
        private val instances = mutableMapOf<String, ImageParcelCache>()
        private val gson by lazy { com.google.gson.Gson() }

        // One cache per directory.
        fun getInstance(directory: File) = instances.getOrPut(directory.path) { ImageParcelCache(directory) }
    }

    private val lruCache: DiskCache = DiskCache.Builder()
        .directory(directory.toOkioPath(false))
        .build()

    /**
     * 缓存图片
     * @param key 键
     * @param value 值
     */
    fun putImage(key: String, value: Image): Boolean {
        // The "im_" prefix keeps image entries apart from parcel entries ("js_") in the same
        // cache, so an image and a parcel with the same key never overwrite each other.
        val k = "im_$key"
        val editor = lruCache.openEditor(k)
        if (editor != null) {
            try {
                lruCache.fileSystem
                    .sink(editor.data, false).buffer()
                    .use {
                        // BGRA_8888 images are stored as WEBP and all others as PNG; getImage
                        // accepts either because makeFromEncoded reads the format from the bytes.
                        val format = if (value.colorType == ColorType.BGRA_8888) EncodedImageFormat.WEBP else EncodedImageFormat.PNG
                        // When encoding yields null, the sink is closed, the editor aborted and
                        // false is returned from inside use; the method reports nothing cached.
                        val data = value.encodeToData(format)?: return false.also { _ -> it.close(); editor.abort() }
                        it.write(data.bytes)
                        it.flush()
                    }
                // True only once editor.commit() returns without throwing; an exception there
                // reaches the catch below and gives false.
                return editor.commit().run { true }
            } catch (e: Exception) {
                Logger.error(e)
                editor.abort()
            }
        } else {
            Logger.error("openEditor failed", k)
        }
        return false
    }

    /**
     * 获取图片
     * @param key 键
     * @return 值
     */
    fun getImage(key: String): Image? {
        val k = "im_$key"
        val snapshot = lruCache.openSnapshot(k)
        if (snapshot != null) {
            try {
                lruCache.fileSystem
                    .source(snapshot.data).buffer()
                    .use {
                        // Bytes that cannot be decoded end in the catch below, so the caller gets
                        // null.
                        return Image.makeFromEncoded(it.readByteArray())
                    }
            } catch (e: Exception) {
                Logger.error(e)
            } finally {
                // Runs on every path, including the return inside use, so the snapshot is closed
                // whether decoding succeeds or fails.
                snapshot.close()
            }
        }
        return null
    }

    /**
     * 移除图片
     * @param key 键
     */
    fun removeImage(key: String) {
        val k = "im_$key"
        lruCache.remove(k)
    }

    /**
     * 缓存JsObject
     * @param key 键
     * @param parcel 值
     */
    fun putParcel(key: String, parcel: Parcel): Boolean {
        val k = "js_$key"
        val editor = lruCache.openEditor(k)
        if (editor != null) {
            try {
                lruCache.fileSystem
                    .sink(editor.data, false).buffer()
                    .use {
                        parcel.writeTo(it)
                        it.flush()
                    }
                return editor.commit().run { true }
            } catch (e: Exception) {
                Logger.error(e)
                editor.abort()
            }
        } else {
            Logger.error("openEditor failed", k)
        }
        return false
    }

    /**
     * 获取JsObject
     * @param key 键
     * @return 值
     */
    fun getParcel(key: String): Parcel? {
        val k = "js_$key"
        val snapshot = lruCache.openSnapshot(k)
        if (snapshot != null) {
            try {
                lruCache.fileSystem
                    .source(snapshot.data).buffer()
                    .use {
                        // copy the whole source into an in-memory buffer for the parcel
                        val buffer = Buffer()
                        buffer.writeAll(it)
                        return Parcel(buffer)
                    }
            } catch (e: Exception) {
                Logger.error(e)
            } finally {
                snapshot.close()
            }
        }
        return null
    }

    /**
     * 移除JsObject
     * @param key 键
     */
    fun removeParcel(key: String) {
        val k = "js_$key"
        lruCache.remove(k)
    }

    /**
     * 清除所有缓存
     */
    fun clear() {
        lruCache.clear()
    }
}
