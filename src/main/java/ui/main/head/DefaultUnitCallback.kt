/*
 * A singleton no-argument callback that does nothing when it is invoked.
 */
package ui.main.head

internal object DefaultUnitCallback : () -> Unit {
    override fun invoke() {}
}
