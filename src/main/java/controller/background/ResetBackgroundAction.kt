/*
 * Undoes any background. Each painter step is skipped when the owner has no painter, but the
 * selection and the loading flag are reset either way.
 */
package controller.background

/**
 * 清除背景：去掉 painter 的颜色与图像，取消选中的背景条目，
 * 复位状态并刷新图像区域，然后通知刷新。
 */
internal class ResetBackgroundAction(
    private val owner: BackgroundController,
) : () -> Unit {
    override fun invoke() {
        owner.painter?.colorState?.value = null
        owner.painter?.clear()
        owner.selectedBackground.value = null
        owner.loadingState.enabledState.value = false
        owner.painter?.transformBox?.refresh()

        owner.invalidate()
    }
}
