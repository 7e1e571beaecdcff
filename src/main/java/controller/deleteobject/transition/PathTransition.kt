/*
 * Holds Skia paths that can be put back on the drawing surface or removed from it. processAsync
 * copies every stored path into a new filled path on the draw factory. process clears all paths
 * instead. Both steps run on the Main dispatcher, then refresh the controller's path-empty state
 * and invalidate. ReversedPathTransition swaps the two steps.
 */
package controller.deleteobject.transition

import androidx.compose.ui.graphics.asSkiaPath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存当前路径并还原
 */
open class PathTransition(
    val paths: List<org.jetbrains.skia.Path>,
    key: String? = null
) : BaseTransition(key) {

    override suspend fun processAsync(content: TransitionContent) {
        withContext(Dispatchers.Main) {
            val pathController = content.drawFactory
            for (srcPath in paths) {
                val linePath = pathController.createPath()
                // Reset so that the new path starts empty before srcPath is appended with zero
                // offset, which leaves the geometry unchanged.
                linePath.reset()
                linePath.path.asSkiaPath().addPath(srcPath, 0f, 0f)
                // Every restored path is forced to Fill and the default blend mode, whatever
                // srcPath was drawn with.
                linePath.style = Fill
                linePath.blendMode = DrawScope.DefaultBlendMode
                pathController.addPath(linePath)
            }
            // The empty flag must be updated after the path list changes and before the redraw.
            content.context.updatePathEmpty()
            content.invalidate()
        }
    }

    override suspend fun process(content: TransitionContent) {
        withContext(Dispatchers.Main) {
            content.drawFactory.clearPaths()
            content.context.updatePathEmpty()
            content.invalidate()
        }
    }

    /**
     * 保存当前路径并撤销
     */
    open class ReversedPathTransition(paths: List<org.jetbrains.skia.Path>, key: String? = null) :
        PathTransition(paths, key) {
        /**
         * Each step calls the opposite parent step, so restoring removes the paths and processing
         * re-adds them.
         */
        override suspend fun processAsync(content: TransitionContent) = super.process(content)
        override suspend fun process(content: TransitionContent) = super.processAsync(content)
    }
}
