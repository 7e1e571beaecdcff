/*
 * A singleton no-argument function object that always returns the integer zero.
 */
package ui.main.head

internal object TitleDefault : () -> Int {
    override operator fun invoke() = 0
}
