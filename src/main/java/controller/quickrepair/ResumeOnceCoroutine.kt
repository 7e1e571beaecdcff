/*
 * Runs a suspend block and resumes a shared continuation with its Result, catching any thrown
 * exception as a failure. Because several runners can share one AtomicBoolean, only the first to
 * finish resumes the continuation.
 */
package controller.quickrepair

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import ui.main.load.LoadingDialogState

internal class ResumeOnceCoroutine (private val isCompleted: AtomicBoolean,private val continuation:CancellableContinuation<Result<Any?>>,private val receiver: LoadingDialogState,private val block:suspend ()->Result<Any?>) {

    suspend fun CoroutineScope.run() {
        val result = runCatching {
            block.invoke()
        }

        // Only the first completion resumes the continuation
        if (isCompleted.compareAndSet(false, true)) {
            continuation.resumeWith(result)
        }
    }




}
