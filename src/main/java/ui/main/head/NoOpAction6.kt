/*
 * Function object whose invoke takes no arguments and does nothing.
 */
package ui.main.head

private object NoOpAction6 : () -> Unit { override fun invoke() {} }
