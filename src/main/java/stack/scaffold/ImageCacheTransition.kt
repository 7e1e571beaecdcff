package stack.scaffold

import stack.scaffold.operation.OperationContext
import ui.main.MainScreenState

class ImageCacheTransition(key: String?) : ScaffoldTransition(key) {
    override fun onRecycle() {
        operation = null
        // A null key means nothing was cached, so nothing is removed.
        key?.let { OperationContext.cache.removeImage(it) }
    }

    // Swaps the screen's current image with the cached one and keeps the previous key.
    override suspend fun process(item: MainScreenState) {
        val currentKey = item.currentImageKey()
        val image = key?.let { OperationContext.cache.getImage(it) }
        item.storeImage(image, key)
        // Storing the old key means a second call swaps the previous image back.
        key = currentKey
    }

    override suspend fun processAsync(item: MainScreenState) {
        process(item)
    }
}
