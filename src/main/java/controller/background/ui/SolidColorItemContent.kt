/*
 * Renders the solid-color panel of a LazyColumn through ColorUi. It gives ColorUi a reset action
 * that points region and url at the solid-color entry and turns on loading. It also passes a
 * remembered wrapper that forwards picked colors to onClickColor.
 */
package controller.background.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import controller.background.BackgroundController

/**
 * `LazyListScope.item { ... }` 插槽内容的 Lambda 等价物。
 * 渲染纯色背景的选择面板（重置 + 调色盘）。
 */
internal class SolidColorItemContent(
    private val controller: BackgroundController,
    private val onClickColor: (Color) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val resetSolidColor = ResetSolidColorAction(controller)
        ColorUi(
            controller,
            resetSolidColor,
            remember(onClickColor) { ColorClickWrapper(onClickColor) }
        )
    }
}
