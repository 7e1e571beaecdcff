/*
 * Two suspending steps; ContentProcessor runs process through redo and processAsync through undo.
 */
package stack.processing

interface Processor<T> {
    suspend fun process(item: T)
    suspend fun processAsync(item: T)
}
