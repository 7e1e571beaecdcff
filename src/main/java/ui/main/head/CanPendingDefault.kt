/*
 * A singleton function value taking no arguments that always returns false.
 */
package ui.main.head

internal object CanPendingDefault : () -> Boolean {
    override operator fun invoke() = false
}
