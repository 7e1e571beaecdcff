/*
 * A singleton long-press handler whose invoke has no effect at all.
 */
package ui.main.head

internal object NoOpLongPressHandler : () -> Unit {
    override fun invoke() {} // 表示无操作
}
