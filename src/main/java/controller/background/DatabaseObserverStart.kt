/*
 * Runs when collection starts: it logs a debug message and stores the given region as the owner's
 * lastRegion.
 */
package controller.background

import utils.log.Logger

/** Flow 开始收集时：记录日志并以 [region] 调用 observeRegion。 */
internal class DatabaseObserverStart(
    private val owner: BackgroundController,
    private val region: String,
) {
    suspend fun run() {
        Logger.debug("observerDatabaseData onStart")
        owner.lastRegion = region
    }
}
