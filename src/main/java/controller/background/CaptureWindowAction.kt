/*
 * Each call launches CaptureWindowCoroutine in the given scope, so invoke returns before the file
 * dialog gives a result or any image is applied.
 */
package controller.background

import androidx.compose.ui.awt.ComposeWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * "加载本地背景"按钮：打开文件选择器并应用所选图像。
 * 取消选择时不执行任何操作。
 */
internal class CaptureWindowAction(
    private val scope: CoroutineScope,
    private val window: ComposeWindow,
    private val owner: BackgroundController,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            CaptureWindowCoroutine(window = window, owner = owner).run()
        }
    }
}
