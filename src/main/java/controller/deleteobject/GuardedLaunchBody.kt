/*
 * Runs a suspending block with its scope as receiver and then releases a lock.
 */
package controller.deleteobject

import kotlinx.coroutines.CoroutineScope
import utils.lock.TimeoutLock

internal class GuardedLaunchBody(
    private val block: suspend CoroutineScope.() -> Unit,
    private val functionLock: TimeoutLock
) {
    suspend fun CoroutineScope.invoke() {

        try {
            block.invoke(this)
        } finally {
            // The lock is released whether the block returns, throws or is cancelled.
            functionLock.unlock()
        }
    }
}
