/*
 * Runs a suspend block in a coroutine scope and always releases the given TimeoutLock afterwards,
 * even if the block throws or is cancelled.
 */
package controller.quickrepair

import kotlinx.coroutines.CoroutineScope
import utils.lock.TimeoutLock

internal class FunctionLockLaunchBlock(private val block:suspend CoroutineScope.()->Unit,private val functionLock: TimeoutLock) {

    suspend fun CoroutineScope.run()  {
        try {
            block.invoke(this)
        } finally {
            functionLock.unlock()
        }
    }
}
