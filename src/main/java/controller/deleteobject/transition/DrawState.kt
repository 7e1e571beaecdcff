package controller.deleteobject.transition

import stack.processing.ContentProcessor
import stack.scaffold.operation.OperationContext
import utils.cache.ImageParcelCache

class DrawState : ContentProcessor<TransitionContent, BaseTransition>() {
    val cache = OperationContext.cache

    /**
     * Returns the shared OperationContext cache, which apply uses to remove a parcel by key.
     */
    fun updateFlags(): ImageParcelCache {
        return cache
    }

}
