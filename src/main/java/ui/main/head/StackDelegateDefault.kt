/*
 * A shared function value with no parameters that always returns false.
 */
package ui.main.head

internal object StackDelegateDefault : () -> Boolean {
    override fun invoke() = false
}
