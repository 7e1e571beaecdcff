/*
 * Turns a table-entry selection into a coroutine: each call launches a new LoadBackgroundCoroutine
 * in the given scope and returns at once, without waiting for the download.
 */
package controller.background

import com.ralbenex.photoretouch.database.BackgroundTable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 选中背景条目时：在 [scope] 中加载该条目的大图并应用。
 */
internal class BackgroundTableHandler(
    private val scope: CoroutineScope,
    private val owner: BackgroundController,
) : (BackgroundTable) -> Unit {
    override fun invoke(target: BackgroundTable) {
        scope.launch {
            LoadBackgroundCoroutine(owner = owner, target = target).run()
        }
    }
}
