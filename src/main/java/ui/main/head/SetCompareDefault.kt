/*
 * A singleton no-argument function whose invocation does nothing and returns Unit.
 */
package ui.main.head

internal object SetCompareDefault : () -> Unit {
    override operator fun invoke() {
    }
}
