/*
 * Handles one saved line path: process loads the path under key and appends it, processAsync pops
 * the newest path, and apply drops key's cached parcel.
 */
package controller.deleteobject.transition

import com.ralbenex.photoretouch.resources.loadLinePath
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LinePathTransition(key: String) : BaseTransition(key) {

    override fun apply(activeData: TransitionContent) {
        key?.let {
            activeData.holder.updateFlags().removeParcel(it)
        }
    }

    override suspend fun process(content: TransitionContent) {
        // key is non-null when constructed but mutable, so this throws IllegalArgumentException if
        // it was later set to null.
        val path = loadLinePath(content.context, requireNotNull(key) { "key is null" })
        withContext(Dispatchers.Main) {
            content.drawFactory.addPath(path)
            content.invalidate()
        }
    }

    override suspend fun processAsync(content: TransitionContent) {
        val drawFactory = content.drawFactory
        withContext(Dispatchers.Main) {
            key
            drawFactory.undoLastPath()
            content.invalidate()
        }
    }

    companion object

}
