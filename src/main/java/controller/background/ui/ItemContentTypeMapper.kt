/*
 * Maps a grid index to the content type of the item at that index.
 */
package controller.background.ui

internal class ItemContentTypeMapper(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
