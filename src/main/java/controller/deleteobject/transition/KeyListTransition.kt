/*
 * Saves a set of line paths under keys and swaps them in or out of the mask. process clears every
 * path on the main thread and redraws, while processAsync first loads each key's path, then adds
 * the whole batch on the main thread.
 */
package controller.deleteobject.transition

import controller.deleteobject.DeleteObjectController2
import com.ralbenex.photoretouch.resources.loadLinePath
import com.ralbenex.photoretouch.resources.saveLinePath
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class KeyListTransition(
    private val keys: List<String>,
    key: String? = null
) : BaseTransition(key) {


    override suspend fun process(content: TransitionContent) {
        withContext(Dispatchers.Main) {
            content.drawFactory.clearPaths()
            content.invalidate()
        }
    }

    override suspend fun processAsync(content: TransitionContent) {
        val paths = keys.map { loadLinePath(content.context, it) }
        withContext(Dispatchers.Main) {
            content.drawFactory.addPaths(paths)
            content.invalidate()
        }
    }

    companion object {
        fun fromContext(
            context: DeleteObjectController2,
            ignoreLastNum: Int,
        ): KeyListTransition {
            val pathList = context.pathController.paths
            val allSize = pathList.size
            val createList = ArrayList<String>(
                (allSize - ignoreLastNum).coerceAtLeast(0)
            )
            // Saves all but the last ignoreLastNum paths, in order; with 5 paths and ignoreLastNum
            // 2 it saves indices 0 to 2, and a count above the size gives an empty list.
            for (i in 0 until (allSize - ignoreLastNum).coerceAtLeast(0)) {
                val linePath = pathList[i]
                val linePathKey = saveLinePath(context, linePath)
                createList.add(linePathKey)
            }
            return KeyListTransition(createList)
        }
    }
}
