package controller.background

/**
 * Flow 的 Throwable 回调：以 null 调用 observeRegion。
 */
internal class DatabaseObserverError(
    private val owner: BackgroundController,
) {
    suspend fun run() {
        // After a flow error, the region given is null.
        owner.lastRegion = null
    }
}
