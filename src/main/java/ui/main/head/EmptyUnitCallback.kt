/*
 * A singleton no-argument callback whose invoke does nothing at all.
 */
package ui.main.head

internal object EmptyUnitCallback : () -> Unit {
    override fun invoke() {}
}
