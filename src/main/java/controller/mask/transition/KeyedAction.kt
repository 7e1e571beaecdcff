package controller.mask.transition

import stack.processing.Processor

/**
 * KeyedAction, an action that carries an optional mask key
 */
abstract class KeyedAction(
    var key: String?
) : Processor<TransitionManager> {
    /**
     * Subclasses only implement perform; process and processAsync always delegate to it.
     */
    override suspend fun process(item: TransitionManager) {
        perform(item)
    }

    override suspend fun processAsync(item: TransitionManager) = perform(item)

    abstract suspend fun perform(content: TransitionManager)
}
