package ui.main.head

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.jetbrains.a.a.c_2
import org.jetbrains.a.a.q

/**
 * 用 icon 图标资源、promptRes 提示文字资源和 onClick 点击事件绘制 LeftItem
 */
@Composable
internal operator fun PromptIconButton.invoke() {
    LeftItem(icon, modifier, ifOnlyShowCompare, promptRes, enabled, onClick)
}

/**
 * Bundles the six arguments that invoke hands to LeftItem, passed positionally in this same order.
 */
internal class PromptIconButton(
    val icon: c_2,
    val modifier: Modifier,
    val ifOnlyShowCompare: Boolean,
    val promptRes: q,
    val enabled: Boolean,
    val onClick: () -> Unit,
)
