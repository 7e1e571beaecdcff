package controller.background.ui

/**
 * Maps a grid index to the content type of the item at that index.
 */
class GridIndexedTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * The content type is taken from the item itself; index must lie within items.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
