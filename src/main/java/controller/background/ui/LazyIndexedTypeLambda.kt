package controller.background.ui

/**
 * Maps a LazyColumn index to the content type of the item at that index.
 */
class LazyIndexedTypeLambda(
    private val contentType: Any?.() -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * The item is passed as the receiver of contentType; index must lie within items.
     */
    override fun invoke(index: Int): Any? = items[index].contentType()
}
