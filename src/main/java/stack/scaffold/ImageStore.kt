/*
 * An undo/redo stack of ScaffoldTransition steps over MainScreenState, which also writes images
 * into the shared OperationContext cache under random UUID keys.
 */
package stack.scaffold

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.skia.Image
import stack.processing.ContentProcessor
import stack.scaffold.operation.OperationContext
import ui.main.MainScreenState

class ImageStore : ContentProcessor<MainScreenState, ScaffoldTransition>() {
    companion object {}

    init {
        // Every new store clears the cache shared with ImageCacheTransition.
        OperationContext.cache.clear()
    }

    // Returns an existing non-blank key as is; otherwise caches the image under a new key.
    suspend fun storeImage(image: Image?, key: String?): String? = when {
        image == null -> null

        !key.isNullOrBlank() -> key

        else -> {
            val newKey = UUID.randomUUID().toString()
            // The write runs on the IO dispatcher; if putImage returns false the result is null,
            // so no key is handed out.
            if (withContext(Dispatchers.IO) { OperationContext.cache.putImage(newKey, image) }) newKey else null
        }
    }
}
