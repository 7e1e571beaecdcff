/*
 * Sealed root for state handlers that yield KeyedActions on a TransitionManager.
 */
package controller.mask.transition

import stack.processing.TransitionHandler

sealed class TransitionState: TransitionHandler<TransitionManager, KeyedAction>
