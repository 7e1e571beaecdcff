/*
 * Function object whose invoke returns false on every call, holding no state.
 */
package ui.main.head

private object FalseSupplier2 : () -> Boolean { override fun invoke(): Boolean = false }
