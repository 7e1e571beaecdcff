/*
 * Singleton no-argument function whose call does nothing and returns Unit.
 */
package ui.main.dialog.save

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
