/*
 * A shared no-argument function object whose invocation returns false every time.
 */
package ui.main.head

internal object CanRedoDefault : () -> Boolean {
    override operator fun invoke() = false
}
