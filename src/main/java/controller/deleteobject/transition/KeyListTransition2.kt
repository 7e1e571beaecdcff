/*
 * Brings the controller's merge result in line with a stored image key before the superclass
 * processing runs. It then records the key the merge result had before the change.
 * resolveCurrentKey has three cases: no stored key clears the merge result, no merge result
 * installs a painter built from the cached image, and otherwise the existing merge result restores
 * that image. apply sets the key to null afterwards. fromContext captures the current paths,
 * through saveLinePath, and the current key.
 */
package controller.deleteobject.transition

import com.ralbenex.photoretouch.resources.saveLinePath
import controller.deleteobject.DeleteObjectController2
import controller.deleteobject.KeyImageCompatPainter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.log.Logger

class KeyListTransition2(keyList: List<String>, key: String?) : KeyListTransition(keyList, key) {
    override fun apply(activeData: TransitionContent) {
        super.apply(activeData)
        // After the superclass apply, the next resolveCurrentKey takes the changeKey == null
        // branch unless key is set again first.
        key = null
    }

    override suspend fun processAsync(content: TransitionContent) {
        resolveCurrentKey(content)
        super.processAsync(content)
    }

    override suspend fun process(content: TransitionContent) {
        resolveCurrentKey(content)
        super.process(content)
    }

    /**
     * 处理 KeyImageCompatPainter, 获取并设置 [key]
     */
    private suspend fun resolveCurrentKey(content: TransitionContent) {
        // Snapshot the key now, since every branch below replaces key with currentKey, the state
        // before this change.
        val changeKey = key
        val context = content.context
        val mergeResult = context.mergeResult
        // Computed before any change is applied, and null when there is no merge result.
        val currentKey = mergeResult?.getOrCreateKey(context.transitions.imageCache)
        Logger.debug("GoTransition", "changeKey: changeKey = $changeKey, currentKey = $currentKey")
        when {
            changeKey == null -> {
                withContext(Dispatchers.Main) {
                    context.applyMergeResult(null)
                }
                key = currentKey
            }

            // Here currentKey is null, so key becomes null. A cache miss throws before anything is
            // applied.
            mergeResult == null -> {
                val image = context.transitions.imageCache.getImage(changeKey)
                    ?: throw IllegalArgumentException("image is null")
                withContext(Dispatchers.Main) {
                    context.applyMergeResult(KeyImageCompatPainter(image, changeKey))
                }
                key = currentKey
            }

            else -> {
                // isChange is only logged and does not affect which key is stored.
                val isChange = mergeResult.restoreImage(
                    changeKey,
                    context.transitions.imageCache
                )
                Logger.debug("GoTransition", "changeKey: isChange = $isChange")
                key = currentKey
            }
        }
    }

    companion object {
        suspend fun fromContext(context: DeleteObjectController2): KeyListTransition2 {
            // Paths are saved in list order. The key is null when there is no merge result.
            val keyList = context.pathController.paths.map { saveLinePath(context, it) }
            val key = context.mergeResult?.getOrCreateKey(context.transitions.imageCache)
            Logger.debug("GoTransition", "from: keyList = $keyList, key = $key")
            return KeyListTransition2(keyList, key)
        }
    }
}
