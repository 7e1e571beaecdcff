/*
 * Swaps the controller's merged image between a saved cache key and the current one. create saves
 * the current merge result's key. process and processAsync both run performTransition, which
 * restores the saved image or clears the result, then saves the key from before the change, so
 * each run reverses the previous one.
 */
package controller.quickrepair

import controller.deleteobject.DeleteObjectController2
import controller.deleteobject.KeyImageCompatPainter
import controller.deleteobject.transition.BaseTransition
import controller.deleteobject.transition.TransitionContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.log.Logger

class ImageTransitionHandler(
    key: String?
) : BaseTransition(key) {

    companion object Factory {
        suspend fun create(context: DeleteObjectController2) : ImageTransitionHandler {
            val oldKey = context.mergeResult?.getOrCreateKey(context.transitions.getCache())
            return ImageTransitionHandler(oldKey)
        }
    }

    override fun apply(activeData: TransitionContent) {
        super.apply(activeData)
        // With key cleared, the next performTransition takes the branch that clears the merge
        // result.
        key = null
    }


    override suspend fun process(content: TransitionContent) {
        performTransition(content)
    }

    override suspend fun processAsync(content: TransitionContent) {
        performTransition(content)
    }

    private suspend fun performTransition(content : TransitionContent) {
        val context = content.context
        val changeKey = this.key
        val mergeResult = context.mergeResult
        // This is read before any change, so the key saved at the end describes the state this run
        // replaces.
        val currentKey = mergeResult?.getOrCreateKey(context.transitions.getCache())
        Logger.debug("GoTransition", "changeKey: changeKey = $changeKey, currentKey = $currentKey")
        if (changeKey == null) {
            // The merge result and the redraw are changed on the main dispatcher.
            withContext(Dispatchers.Main) {
                context.applyMergeResult(null)
                context.invalidate()
            }
            key = currentKey
        } else {
            if (mergeResult == null) {
                // A key whose image is no longer in the cache throws here rather than building a
                // painter.
                val image = context.transitions.getCache().getImage(changeKey) ?: throw IllegalArgumentException("image is null")
                withContext(Dispatchers.Main) {
                    context.applyMergeResult(KeyImageCompatPainter(image, changeKey))
                    context.invalidate()
                }
                key = currentKey
            } else {
                // An existing result is restored in place, and its callback handles the redraw.
                val isChange = mergeResult.restoreImage(changeKey, context.transitions.getCache(), {
                    context.invalidate()
                })
                Logger.debug("GoTransition", "changeKey: isChange = $isChange")
                key = currentKey
            }
        }
    }
}
