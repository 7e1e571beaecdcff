/*
 * Base for transitions with an optional mutable key; applySafely runs apply and discards any
 * exception it throws.
 */
package controller.deleteobject.transition

import stack.processing.Processor

abstract class BaseTransition(var key: String?) : Processor<TransitionContent> {

    open fun apply(activeData: TransitionContent) {}
    fun applySafely(activeData: TransitionContent) {
        runCatching { apply(activeData) }
    }

}
