/*
 * A singleton dismiss handler whose invoke has no effect at all.
 */
package ui.main.head

internal object NoOpDismissHandler : () -> Unit {
    override fun invoke() {} // 表示无操作
}
