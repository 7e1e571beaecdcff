/*
 * Function object whose invoke returns 0 on every call, holding no state.
 */
package ui.main.head

private object ZeroIntSupplier : () -> Int { override fun invoke(): Int = 0 }
