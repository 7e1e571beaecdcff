/*
 * Applies the stored inside-draw flag and mask key to the manager, then keeps the pair it
 * replaced, so each following perform reverts the previous one.
 */
package controller.mask.transition

import utils.log.Logger

/**
 * MaskTransition, undo and redo refer to the previous state
 */
class MaskTransition(
    private var insideDraw: Boolean,
    key: String?,
) : KeyedAction(key) {
    override suspend fun perform(content: TransitionManager) {
        val oldMaskPairKey = content.resolveImageKey()
        Logger.debug("MaskTransition redo oldMaskPairKey: $oldMaskPairKey", key)
        content.applyMask(insideDraw, key)

        // With no prior pair, the next perform applies inside-draw true and a null key.
        insideDraw = oldMaskPairKey?.first ?: true
        key = oldMaskPairKey?.second
    }

    override fun toString(): String {
        return "MaskTransition(isActualInsideDraw=${insideDraw}, key=${key})"
    }
}
