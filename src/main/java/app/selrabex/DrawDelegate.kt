/*
 * Contract for an object that paints itself into a DrawScope, keeps its own size and asks its host
 * to repaint through a callback given to setInvalidator.
 */
package app.selrabex

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntSize

/**
 * 绘制委托
 */
interface DrawDelegate {

    fun draw2(scope: DrawScope)

    fun setSize(size: IntSize)

    fun getSize(): IntSize

    fun invalidate()

    /**
     * 设置重绘回调
     */
    fun setInvalidator(invalidator: () -> Unit)

}
