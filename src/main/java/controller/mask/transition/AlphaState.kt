/*
 * Captures the manager's alpha on entry, reports a change once the live alpha differs, and writes
 * the captured value back on exit.
 */
package controller.mask.transition

/**
 * AlphaState, include alpha only
 */
class AlphaState: TransitionState() {
    private var alpha =  1f

    override fun onEnter(content: TransitionManager) { this.alpha = content.alpha }

    override fun onExit(content: TransitionManager) { content.setAlpha(this.alpha) }

    override fun canTransition(content: TransitionManager): Boolean = content.alpha != this.alpha

    /**
     * The returned AlphaSwap exchanges values on each perform, so one object toggles between
     * captured and current alpha.
     */
    override suspend fun runTransition(content: TransitionManager) : KeyedAction {
        val action = AlphaSwap(alpha)
        return action
    }
}
