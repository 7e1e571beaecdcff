/*
 * Sets the shared shape state, then calls resume or pause on the owner. When rounded is true only
 * the top corners get 8dp; otherwise all four corners get 8dp.
 */
package controller.background

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

/**
 * 按 [rounded] 更新形状：为 true 时只保留顶部圆角并执行 expand，
 * 否则四角圆角并执行 collapse。
 */
internal class CornerShapeUpdater(
    private val rounded: Boolean,
    private val shapeState: MutableState<RoundedCornerShape>,
    private val owner: BackgroundController,
) {

    suspend fun update() {
        if (rounded) {
            shapeState.value = RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp)
            owner.resume()
        } else {
            shapeState.value = RoundedCornerShape(8.dp)
            owner.pause()
        }
    }
}
