/*
 * Wraps a click callback so invoking the wrapper simply calls onClick.
 */
package ui.main.head

internal operator fun ClickForwarder.invoke() = onClick()

internal class ClickForwarder(val onClick: () -> Unit)
