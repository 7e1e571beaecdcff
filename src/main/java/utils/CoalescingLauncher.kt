package utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import utils.log.Logger

/**
 * Launches keyed work on [scope] one job at a time. While the current job is still running, a new
 * [launch] is not started but parked in a single pending slot, replacing whatever was parked there
 * before. When the current job completes, the parked block is launched, unless its key equals the
 * key of the job that just ran.
 */
class CoalescingLauncher(private val scope: CoroutineScope) {
    private var job: Job? = null
    private var currentKey: Any? = null
    private var pendingKey: Any? = null
    private var pendingBlock: (suspend CoroutineScope.() -> Unit)? = null

    fun launch(
        key: Any?,
        context: CoroutineContext,
        start: CoroutineStart,
        block: suspend CoroutineScope.() -> Unit,
    ): Boolean {
        // Capture the job once so the null/completed check and the log below refer to the same
        // job.
        val lastJob = job
        if (lastJob == null || lastJob.isCompleted) {
            currentKey = key
            // New job for the new key.
            job = scope.launch(context, start, block)
        } else {
            // Current job still runs or is waiting to run - coalesce into a single pending slot
            // instead of queuing every launch separately.
            pendingKey = key
            pendingBlock = block
            // False means the block was only parked; it may still be replaced by a later launch.
            return false
        }
        Logger.debug(
            "launch key=$key",
            pendingKey,
            pendingBlock,
            lastJob,
            lastJob?.isCompleted,
            job,
            key
        )
        // The handler runs after completion, so the recursive launch below starts a fresh job
        // directly. A parked block whose key equals currentKey stays in the slot.
        job?.invokeOnCompletion {
            // Start the parked launch once this job is done, unless it has the key that just ran.
            val pendingKey: Any?
            val pendingBlock: (suspend CoroutineScope.() -> Unit)?
            val launchPending: Boolean
            synchronized(this) {
                pendingKey = this.pendingKey
                pendingBlock = this.pendingBlock
                launchPending = pendingKey != null && pendingBlock != null && pendingKey != currentKey
                if (launchPending) {
                    this.pendingKey = null
                    this.pendingBlock = null
                }
            }
            if (launchPending && pendingBlock != null) {
                launch(pendingKey, context, start, pendingBlock)
            }
        }
        return true
    }

    suspend fun joinPending(key: Any?
    ) {
        val lastJob: Job?
        val parkedKey: Any?
        val parkedBlock: (suspend CoroutineScope.() -> Unit)?
        synchronized(this) {
           // Take and clear the parked block under the lock so the completion handler cannot also
           // launch it.
           lastJob = job
            parkedKey = pendingKey
            parkedBlock=pendingBlock

            pendingKey = null
            pendingBlock = null
        }
        if (lastJob != null && !lastJob.isCompleted) {
            Logger.debug("await job Completed")
            if (!lastJob.isCompleted) {
                lastJob.join()
            }
        }
        Logger.debug(
            "await key=$key",
            pendingKey,
            pendingBlock,
            lastJob,
            lastJob?.isCompleted
        )
        // Only a parked block with the requested key runs, inline in the caller's coroutine; any
        // other parked block is dropped here.
        if (key == parkedKey && parkedBlock != null) {
            coroutineScope(parkedBlock)
        }
    }

    /**
     * Clearing the slot means the cancelled job's completion handler finds nothing to launch.
     */
    fun cancel() {
        job?.cancel()
        job = null
        currentKey = null
        pendingKey = null
        pendingBlock = null
    }
}
