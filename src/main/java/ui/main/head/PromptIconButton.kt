/*
 * Bundles six values and forwards them to LeftItem through a composable invoke.
 */
package ui.main.head

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

/**
 * 用 icon 图标资源、promptRes 提示文字资源和 onClick 点击事件绘制 LeftItem
 */
@Composable
internal operator fun PromptIconButton.invoke() {
    // Arguments are passed positionally, in the class's declaration order, so they must match
    // LeftItem's parameter order.
    LeftItem(icon, modifier, ifOnlyShowCompare, promptRes, enabled, onClick)
}

internal class PromptIconButton(
    val icon: DrawableResource,
    val modifier: Modifier,
    val ifOnlyShowCompare: Boolean,
    val promptRes: StringResource,
    val enabled: Boolean,
    val onClick: () -> Unit,
)
