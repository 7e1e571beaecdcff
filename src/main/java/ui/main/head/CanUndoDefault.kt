/*
 * A stateless singleton function with no parameters that always yields false.
 */
package ui.main.head

internal object CanUndoDefault : () -> Boolean {
    override operator fun invoke() = false
}
