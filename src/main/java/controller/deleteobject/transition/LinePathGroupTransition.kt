/*
 * Adds or removes a group of saved line paths as one step. process loads every key's path and adds
 * them together, while processAsync pops the newest path once per key, so the group must still be
 * the most recent paths. fromContext saves the given paths in order and logs their keys.
 */
package controller.deleteobject.transition

import controller.deleteobject.DeleteObjectController2
import controller.deleteobject.erase.DrawablePath
import com.ralbenex.photoretouch.resources.loadLinePath
import com.ralbenex.photoretouch.resources.saveLinePath
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.log.Logger

class LinePathGroupTransition(
    private val keys: Array<String>
) : BaseTransition(null) {

    /**
     * The constructor passes a null key, so this removes a cached parcel only if key is set
     * afterwards.
     */
    override fun apply(activeData: TransitionContent) {
        key?.let {
            activeData.holder.updateFlags().removeParcel(it)
        }
    }

    override suspend fun process(content: TransitionContent) {
        val paths = keys.map { loadLinePath(content.context, it) }
        withContext(Dispatchers.Main) {
            content.drawFactory.addPaths(paths)
            content.invalidate()
        }
    }

    override suspend fun processAsync(content: TransitionContent) {
        val drawFactory = content.drawFactory
        withContext(Dispatchers.Main) {
            // Only the count matters here: undoLastPath runs keys.size times, so three keys pop
            // the three newest paths.
            keys.indices.reversed().forEach { _ ->
                drawFactory.undoLastPath()
            }
            content.invalidate()
        }
    }

    companion object {
        fun fromContext(
            context: DeleteObjectController2,
            linePaths: List<DrawablePath>,
        ): LinePathGroupTransition {
            val keys = Array(linePaths.size) { i ->
                val linePath = linePaths[i]
                val linePathKey = saveLinePath(context, linePath)
                linePathKey
            }
            Logger.debug("LinePathGroupTransition keys:${keys.contentToString()}")
            return LinePathGroupTransition(keys)
        }
    }
}
