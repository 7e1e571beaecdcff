/*
 * Declares a check and a dismiss action, both keyed by an integer.
 */
package ui.main.locale

interface ToastDismisser {

    fun canDismiss(currentKey: Int): Boolean

    fun dismiss(currentKey: Int)
}
