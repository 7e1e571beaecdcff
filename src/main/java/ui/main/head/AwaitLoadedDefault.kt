/*
 * A shared function object that takes no arguments and always returns false.
 */
package ui.main.head

internal object AwaitLoadedDefault : () -> Boolean {
    override fun invoke() = false
}
