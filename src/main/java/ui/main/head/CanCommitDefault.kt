/*
 * A stateless singleton function with no parameters whose every invocation returns false.
 */
package ui.main.head

internal object CanCommitDefault : () -> Boolean {
    override operator fun invoke() = false
}
