/*
 * Runs buildSaveData on the IO dispatcher and hands the result to the dialog state. It then
 * suspends until that state is idle and returns its value.
 */
package ui.main.dialog.save

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.log.Logger

/**
 * 准备保存数据并交给保存状态处理，失败时返回 -1
 */
suspend fun Saveable.prepareSaveData(): Int {
    val saveState = state ?: return -1
    // Cancellation is rethrown rather than swallowed. Other errors, or a null result, give -1.
    val data = runCatching {
        withContext(Dispatchers.IO) {
            buildSaveData()
        }
    }.onFailure { e ->
        if (e is CancellationException) throw e
        Logger.error(e, "Failed to prepare save data")
    }.getOrNull() ?: return -1
    Logger.debug("Save data prepared", data)
    saveState.update(data)
    return saveState.awaitIdle()
}
