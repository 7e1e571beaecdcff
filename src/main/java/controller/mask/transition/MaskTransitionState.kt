/*
 * Snapshots the painter's mask image, mask key and inside-draw flag on entry, compares them with
 * the live painter to detect a change, and writes the snapshot back on exit. runTransition turns
 * the snapshot into a MaskTransition through the manager. Without a prior onEnter, the field
 * defaults are used: null mask, null key and inside-draw true.
 */
package controller.mask.transition

import org.jetbrains.skia.Image
import utils.log.Logger

/**
 * MaskTransitionState, include mask, mask key and inside-draw flag
 */
class MaskTransitionState: TransitionState() {
    private var mask: Image? = null
    private var maskKey: String? = null
    private var insideDraw =  true

    // Reads (insideDraw, mask, maskKey) from the current painter, defaults when there is none
    private fun getMaskState(content: TransitionManager) : Triple<Boolean, Image?, String?> {
        val painter = content.painter
        // Without a painter, the state reads as inside-draw with no mask and no key, matching the
        // field defaults.
        if (painter == null) return Triple(true, null, null)

        val maskWithBlend = painter.maskWithBlend
        val maskKey = painter.maskKey

        return Triple(maskWithBlend?.first?: true, maskWithBlend?.second, maskKey)
    }

    override fun onEnter(content: TransitionManager) {
        val result = getMaskState(content)
        this.mask = result.second
        this.maskKey = result.third
        this.insideDraw = result.first
    }

    override fun onExit(content: TransitionManager) {
        val mask = mask
        val painter = content.painter
        if (painter == null) return
        // The flag selects the plain or inverted setter; the key is assigned separately, and the
        // manager redraws afterwards.
        if (insideDraw) painter.setMask(mask, false)
        else painter.setMaskInverted(mask, false)

        painter.maskKey = maskKey
        content.redraw()
    }

    override fun canTransition(content: TransitionManager): Boolean {
        val result = getMaskState(content)
        Logger.debug("MaskTransitionState hasChanges ", "isActualInsideDraw: ${result.first}, maskKey: ${result.third}, mask: ${result.second}", "this.insideDraw: ${this.insideDraw}, this.maskKey: ${this.maskKey}, this.mask: ${this.mask}")
        return if (result.first != this.insideDraw || result.second != this.mask || result.third != this.maskKey) true
        else false
    }

    override suspend fun runTransition(content: TransitionManager) : MaskTransition {
        // A null result falls back to inside-draw true with no key.
        val result = content.resolveMaskKey(maskKey, mask, insideDraw) ?: Pair(true, null)
        return MaskTransition(result.first, result.second)
    }
}
