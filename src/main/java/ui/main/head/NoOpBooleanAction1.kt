/*
 * Function object that accepts a Boolean, ignores it and does nothing.
 */
package ui.main.head

private object NoOpBooleanAction1 : (Boolean) -> Unit { override fun invoke(value: Boolean) {} }
