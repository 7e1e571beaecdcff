/*
 * A singleton tap handler whose invoke does nothing when called.
 */
package ui.main.head

internal object NoOpTapHandler : () -> Unit {
    override fun invoke() {}
}
