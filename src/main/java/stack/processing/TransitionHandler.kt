/*
 * Entry and exit hooks, a transition guard, and a suspending transition that may return null.
 */
package stack.processing

interface TransitionHandler<T, R : Processor<T>> {
    fun onEnter(item: T)
    fun onExit(item: T)
    fun canTransition(item: T): Boolean
    suspend fun runTransition(item: T): R?
}
