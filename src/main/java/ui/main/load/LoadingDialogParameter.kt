/*
 * Immutable settings for a loading dialog: expected duration, optional text, scrim color, cancel
 * delay and cancel callback.
 */
package ui.main.load

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

@Immutable
data class LoadingDialogParameter(
    // 预计加载时间
    val estimatedTime: Duration = 5.seconds,
    // 文本
    val text: String? = null,
    // scrim 颜色
    val scrimColor: Color = ui.main.load.scrimColor,
    // 取消加载的代码块延时执行时间
    val cancelDelayMillis: Duration = Duration.INFINITE,
    // 取消加载的代码块
    val onCancel: () -> Unit = {}
) {
    companion object {
        /**
         * The default getter hands back this single instance rather than building a new one on
         * each access.
         */
        private val defaultInstance = LoadingDialogParameter()
        val default: LoadingDialogParameter
            get() = defaultInstance
    }
}
