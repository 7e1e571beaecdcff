package controller.mask.transition

/**
 * AlphaState, include alpha only
 */
class AlphaState: TransitionState() {
    private var alpha =  1f

    override fun load(content: SaveData) { this.alpha = content.alpha }

    override fun apply(content: SaveData) { content.alpha = this.alpha }

    override fun hasChanges(content: SaveData): Boolean = content.alpha != this.alpha

    /**
     * The action carries the alpha captured by load, so running it restores that value.
     */
    override suspend fun createAction(content: SaveData) : KeyedAction {
        val action = AlphaSwap(alpha)
        return action
    }
}
