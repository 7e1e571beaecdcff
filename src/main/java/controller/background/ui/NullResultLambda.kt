package controller.background.ui

/**
 * Returns null for every item, whatever value it receives.
 */
internal object NullResultLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
