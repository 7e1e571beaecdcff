package controller.deleteobject

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.skia.Image
import ui.painter.ImagePainter
import utils.cache.ImageParcelCache
import utils.log.Logger

class KeyImageCompatPainter(
    image: Image,
    private var key: String?,
) : ImagePainter(image) {

    /** Returns the current key, or stores the image in the cache under a new random key. */
    suspend fun getOrCreateKey(cacheUtils: ImageParcelCache): String = key ?: run {
        val key = UUID.randomUUID().toString()
        // The cache write runs on the IO dispatcher so the caller's thread is never blocked by it.
        withContext(Dispatchers.IO) {
            val putSuccess = cacheUtils.putImage(key, image)
            Logger.debug("KeyImageCompatPainter", "getKeyOrPut: putSuccess = $putSuccess")
        }
        this.key = key
        key
    }

    /** Loads the cached image for [key]; returns false if the key is already current or nothing is cached. */
    suspend fun restoreImage(
        key: String,
        cacheUtils: ImageParcelCache,
        onMainBlock : (() -> Unit)? = null
    ): Boolean {
        // Skips the cache read when this key is already the one on show.
        if (this.key == key) return false
        val image = withContext(Dispatchers.IO) {
            cacheUtils.getImage(key)
        } ?: return false
        // Image and key are swapped together on Main, and onMainBlock runs only after both are
        // set.
        withContext(Dispatchers.Main) {
            updateImage(image, key)
            onMainBlock?.invoke()
        }
        return true
    }

    fun updateImage(image: Image, key: String) {
        this.image = image
        this.key = key
    }

    override fun toString(): String {
        return "KeyImageCompatPainter(image=$image, key='$key'),super=${super.toString()}"
    }

}
