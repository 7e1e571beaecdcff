/*
 * A singleton no-argument function object that always returns false.
 */
package ui.main.head

internal object IsLoadingDefault : () -> Boolean {
    override operator fun invoke() = false
}
