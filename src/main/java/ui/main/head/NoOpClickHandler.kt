/*
 * A singleton click handler whose invoke has no effect at all.
 */
package ui.main.head

internal object NoOpClickHandler : () -> Unit {
    override fun invoke() {} // 表示无操作
}
