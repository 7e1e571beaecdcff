/*
 * Each method passes a lambda to UndoRedoStack that runs one Processor step on its element and
 * returns that same element.
 */
package stack.processing

import stack.UndoRedoStack

open class ContentProcessor<Content, T : Processor<Content>> : UndoRedoStack<T>() {
    suspend fun processFirst(content: Content) {
        redo { it.process(content); it }
    }

    suspend fun processSecond(content: Content) {
        undo { it.processAsync(content); it }
    }
}
