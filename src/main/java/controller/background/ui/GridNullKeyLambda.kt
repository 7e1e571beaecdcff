package controller.background.ui

/**
 * Default content type for the grid items: `null` for every item.
 */
object GridNullKeyLambda : (Any?) -> Any? {
    /**
     * Returning null for every item puts all cells in one content type.
     */
    override fun invoke(p1: Any?): Any? = null
}
