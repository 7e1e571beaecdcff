package controller.mask.transition

import stack.processing.Processor

/**
 * KeyedAction, an action that carries an optional mask key
 */
abstract class KeyedAction(
    var key: String?
) : Processor<SaveData> {
    /**
     * Subclasses only implement perform; run always delegates to it.
     */
    override suspend fun run(content: SaveData) {
        perform(content)
    }
}
