/*
 * Returns the content type of the item at the given index.
 */
package ui.main.dialog

class IndexedItemMapper(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
  /**
   * An index outside the list throws rather than returning null.
   */
  override fun invoke(index: Int) = contentType(items[index])
}
