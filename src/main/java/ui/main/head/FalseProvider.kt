/*
 * A singleton no-argument predicate whose invoke always returns false.
 */
package ui.main.head

internal object FalseProvider : () -> Boolean {
    override fun invoke() = false
}
