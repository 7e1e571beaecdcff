package controller.mask.transition

/**
 * InsideDrawSwap, undo and redo refer to the previous state
 */
class InsideDrawSwap(
    private var insideDraw: Boolean
) : KeyedAction(null) {
    /**
     * Swaps stored and current flag, so each perform reverses the last.
     */
    override suspend fun perform(content: TransitionManager) {
        val tmp = content.isInsideDraw()
        content.setInsideDraw(insideDraw)
        insideDraw = tmp
    }
}
