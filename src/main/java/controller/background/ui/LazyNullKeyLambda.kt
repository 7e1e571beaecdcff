package controller.background.ui

/**
 * Default content type for the LazyColumn items: `null` for every item.
 */
object LazyNullKeyLambda : (Any?) -> Any? {
    /**
     * Returning null for every item puts all rows in one content type.
     */
    override fun invoke(p1: Any?): Any? = null
}
