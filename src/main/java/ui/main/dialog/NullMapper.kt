/*
 * Maps every input, null included, to null.
 */
package ui.main.dialog

object NullMapper : (Any?) -> Any? {
  override fun invoke(it: Any?) = null
}
