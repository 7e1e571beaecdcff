/*
 * Swaps the merged image of a delete-object session and, in auto mode, the selected detection
 * outlines, on top of the path swap done by the reversed path parent. Each run first exchanges the
 * image named by key with the current merge result, then runs the parent's step, then adds or
 * removes outlines. Image and selection changes run on the main dispatcher.
 */
package controller.deleteobject.transition

import controller.deleteobject.DeleteObjectActiveData
import controller.deleteobject.KeyImageCompatPainter
import controller.deleteobject.auto.AutoDetectionController
import controller.deleteobject.auto.detection.DetectionOutline
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.skia.Path
import utils.log.Logger

class GoTransition(
    pathList: List<Path>,
    private val outlines: List<DetectionOutline>,
    initKey: String? = null
) : PathTransition.ReversedPathTransition(pathList, initKey) {
    override fun apply(content: TransitionContent) {
        super.apply(content)
        // With key cleared, the next run takes the null branch of resolveKeys, which drops the
        // merge result and stores its key.
        key = null
    }

    /**
     * Removes the outlines from the detection result, while processAsync runs the same key swap
     * but adds them back.
     */
    override suspend fun process(content: TransitionContent) {
        resolveKeys(content)
        super.processAsync(content)
        applySelection(content, false)
    }

    override suspend fun processAsync(content: TransitionContent) {
        resolveKeys(content)
        super.process(content)
        applySelection(content, true)
    }

    private suspend fun applySelection(
        content: TransitionContent,
        isAdd: Boolean
    ) {
        Logger.debug("GoTransition", "changeSelectionResults: outlineList = $outlines", paths)
        // Nothing changes unless this is a DeleteObjectActiveData whose mode-1 controller is an
        // AutoDetectionController in autoMode 1 with a detection result.
        if (outlines.isEmpty()) return
        if (content is DeleteObjectActiveData) {
            val autoModeController =
                content.getControllerForMode(1) as? AutoDetectionController
                    ?: return
            Logger.debug(
                "GoTransition",
                "changeSelectionResults: autoController = $autoModeController",
                autoModeController.autoMode
            )
            if (autoModeController.autoMode != 1) return
            val detectionObjectTask =
                autoModeController.detectionResult ?: return
            withContext(Dispatchers.Main) {
                if (isAdd) {
                    outlines.forEach {
                        it.setSelected(true)
                        // Outlines are keyed by type, so adding replaces any entry of that type
                        // and removing drops it.
                        detectionObjectTask.outlines[it.type] =
                            it
                    }
                } else {
                    outlines.forEach {
                        detectionObjectTask.outlines.remove(it.type)
                    }
                }
                content.invalidate()
            }
        }
    }

    private suspend fun resolveKeys(
        content: TransitionContent,
    ) {
        // key names the image to switch to, and every branch ends by storing the key of the merge
        // result seen before the switch. Example: with merge result A and key B, A restores B's
        // image and key becomes A's key.
        val changeKey = key
        val controllerActiveData = content.context
        val last = controllerActiveData.mergeResult
        val restoreKey = last?.getOrCreateKey(controllerActiveData.transitions.cache)
        Logger.debug("GoTransition", "changeKey: changeKey = $changeKey, currentKey = $restoreKey")
        if (changeKey == null) {
            withContext(Dispatchers.Main) {
                controllerActiveData.applyMergeResult(null)
            }
            key = restoreKey
        } else {
            if (last == null) {
                // A missing cached image makes requireNotNull throw IllegalArgumentException.
                // restoreKey is null here, so the next run clears this painter.
                val changeImage = requireNotNull(
                    controllerActiveData.transitions.cache.getImage(changeKey)
                ) { "image is null" }
                withContext(Dispatchers.Main) {
                    controllerActiveData.applyMergeResult(
                        KeyImageCompatPainter(changeImage, changeKey)
                    )
                }
                key = restoreKey
            } else {
                val restoreImage =
                    last.restoreImage(changeKey, controllerActiveData.transitions.cache)
                Logger.debug("GoTransition", "changeKey: isChange = $restoreImage")
                key = restoreKey
            }
        }
    }
}
