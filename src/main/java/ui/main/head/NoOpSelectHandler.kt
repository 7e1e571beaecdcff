/*
 * A singleton select handler whose invoke has no effect at all.
 */
package ui.main.head

internal object NoOpSelectHandler : () -> Unit {
    override fun invoke() {} // 表示无操作
}
