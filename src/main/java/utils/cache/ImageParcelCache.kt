package utils.cache

import c.c.a
import h.B
import h.e_2
import h.w
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import utils.log.Logger
import utils.parcel.Parcel
import java.io.File

class ImageParcelCache private constructor(private val directory: File){

    companion object {
        private val instances = mutableMapOf<String, ImageParcelCache>()
        private val gson by lazy { com.google.gson.e_2() }
    }

    private val lruCache: a = a.a_2()
        .a(B.a.a(directory, false))
        .a()

    /**
     * 缓存图片
     * @param key 键
     * @param value 值
     */
    fun putImage(key: String, value: Image): Boolean {
        // The "im_" prefix keeps image entries apart from parcel entries ("js_") in the same
        // cache, so an image and a parcel with the same key never overwrite each other.
        val k = "im_$key"
        val editor = lruCache.b(k)
        if (editor != null) {
            try {
                w.a(lruCache.b()
                    .a(editor.b(), false))
                    .use {
                        // BGRA_8888 images are stored as WEBP and all others as PNG; getImage
                        // accepts either because makeFromEncoded reads the format from the bytes.
                        val format = if (value.colorType == ColorType.BGRA_8888) EncodedImageFormat.WEBP else EncodedImageFormat.PNG
                        // When encoding yields null, false is returned from inside use and the
                        // method reports nothing cached.
                        val data = value.encodeToData(format)?: return false
                        it.b(data.bytes)
                        it.flush()
                    }
                // True only once editor.c() returns without throwing; an exception there reaches
                // the catch below and gives false.
                return editor.c().run { true }
            } catch (e: Exception) {
                Logger.error(e)
                editor.e()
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
        val snapshot = lruCache.a(k)
        if (snapshot != null) {
            try {
                w.a(lruCache.b()
                    .f(snapshot.b()))
                    .use {
                        // Bytes that cannot be decoded end in the catch below, so the caller gets
                        // null.
                        return Image.makeFromEncoded(it.s())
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
        lruCache.c(k)
    }

    /**
     * 缓存JsObject
     * @param key 键
     * @param parcel 值
     */
    fun putParcel(key: String, parcel: Parcel): Boolean {
        val k = "js_$key"
        val editor = lruCache.b(k)
        if (editor != null) {
            try {
                w.a(lruCache.b()
                    .a(editor.b(), false))
                    .use {
                        parcel.writeTo(it)
                        it.flush()
                    }
                return editor.c().run { true }
            } catch (e: Exception) {
                Logger.error(e)
                editor.e()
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
        val snapshot = lruCache.a(k)
        if (snapshot != null) {
            try {
                w.a(lruCache.b()
                    .f(snapshot.b()))
                    .use {
                        // copy the whole source into an in-memory buffer for the parcel
                        val buffer = e_2()
                        buffer.a(it)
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
        lruCache.c(k)
    }

    /**
     * 清除所有缓存
     */
    fun clear() {
        lruCache.c()
    }
}
