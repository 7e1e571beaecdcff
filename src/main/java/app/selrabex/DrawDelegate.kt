package app.selrabex

import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * 绘制委托
 */
interface DrawDelegate {

    fun draw2(scope: DrawScope)

    fun setSize(size: Long)

    fun getSize(): Long

    fun invalidate()

    /**
     * 设置重绘回调
     */
    fun setInvalidator(invalidator: () -> Unit)

}
