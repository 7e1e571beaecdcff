package controller.deleteobject.transition

import stack.processing.ContentProcessor
import stack.scaffold.operation.OperationContext
import utils.cache.ImageParcelCache

class DrawState : ContentProcessor<TransitionContent, BaseTransition>() {
    private val factory = OperationContext.cache

    // The names the transitions, the content holders and the line-path helpers call the cache and the flags by.
    val cache: ImageParcelCache @JvmName("cacheOf") get() = factory
    val imageCache get() = factory
    fun getCache() = factory
    val canUndoState get() = canUndo
    val canRedoState get() = canRedo

    suspend fun undoTo(content: TransitionContent) = processSecond(content)

    suspend fun redoTo(content: TransitionContent) = processFirst(content)

    suspend fun forEachTransition(action: (BaseTransition) -> Boolean) = clearIfAllMatch(action)

    /**
     * Returns the shared OperationContext cache, which apply uses to remove a parcel by key.
     */
    fun updateFlags(): ImageParcelCache {
        return factory
    }

}
