package controller.mask.transition

/**
 * AlphaSwap, undo and redo refer to the previous state
 */
class AlphaSwap(
    private var alpha: Float
) : KeyedAction(null) {
    /**
     * Swaps stored and current alpha, so each perform reverses the last.
     */
    override suspend fun perform(content: TransitionManager) {
        val tmp = content.alpha
        content.setAlpha(alpha)
        alpha = tmp
    }
}
