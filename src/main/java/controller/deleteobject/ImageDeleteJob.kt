/*
 * Runs an image deletion behind a loading dialog and applies the resulting image and operation
 * through the controller's core services. It then runs an optional follow-up block and stores Unit
 * in the shared result. Cleanup always clears the cancel handler and tries to dismiss the dialog
 * before the outcome is used.
 */
package controller.deleteobject

import controller.deleteobject.auto.CancelScopeLambda
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.jetbrains.skia.Image
import stack.scaffold.operation.Operation
import ui.painter.ImagePainter
import ui.main.load.LoadingDialogParameter
import ui.main.load.LoadingDialogState
import utils.log.Logger

class ImageDeleteJob(
    private val receiver: LoadingDialogState,
    private val resultRef: Ref.ObjectRef<Any?>,
    private val block: (suspend () -> Unit)?,
    private val outer: DeleteObjectController
): suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // Initial cancel action cancels the calling scope; the timed path replaces it below.
        receiver.setOnCancel(CancelScopeLambda(scope))
        // Any exception, including a missing result hitting the !! below, becomes a failure that
        // is only logged.
        var g = runCatching {
            val parameter = LoadingDialogParameter.default
            receiver.setParameter(parameter)
            // Shadows the constructor's resultRef, which is set to Unit only at the very end.
            val resultRef = Ref.ObjectRef<Pair<Image, Operation<*>>?>()
            try {
                // A finite cancel delay takes the detached-job path; an infinite delay runs the
                // work as a child of this coroutine.
                if (parameter.cancelDelayMillis != Duration.INFINITE) {
                    // Reuses the current dispatcher so the detached job runs on the same threads,
                    // falling back to Default.
                    val scope = coroutineContext[CoroutineDispatcher]?:Dispatchers.Default
                    // --- 使用回调函数处理取消 Job 和 Continuation的逻辑 ---
                    // 使用 AtomicBoolean 来实现“只完成一次”的逻辑
                    val isCompleted = AtomicBoolean(false)
                    Logger.debug(scope)
                    resultRef.element = suspendCancellableCoroutine { continuation ->
                        val job = GlobalScope.launch(scope) { DeleteWorkerBody(isCompleted, continuation, receiver, outer)() }
                        // Cancelling from the dialog stops the job and the wait together.
                        receiver.setOnCancel { job.cancel();continuation.cancel() }
                        // Setting the flag means a later result from the job no longer counts as
                        // the first completion.
                        continuation.invokeOnCancellation { job.cancel();isCompleted.compareAndSet(false, true)}
                    }
                    // --- 其他结束 ---
                    Logger.debug("=======>",resultRef.element)
                }else {
                    resultRef.element = coroutineScope { DeleteScopeBody(receiver, outer)(this) }
                }
            } finally {
                Logger.debug("finally")
                // 无论协程成功完成、被取消还是抛出异常，都执行此处的清理
                receiver.setOnCancel(null)
                receiver.tryDismiss()// 尝试关闭窗口
            }
            resultRef.element!!
        }
        if (g.isSuccess) {
            val result = g.getOrThrow()
            outer.coreServices.applyPainter(ImagePainter.fromImage(result.first),result.second)
        }
        g.exceptionOrNull()?.let { Logger.error("confirm error", it) }
        // Runs whether the deletion succeeded or failed.
        block?.let { it() }
        resultRef.element = Unit
    }
}
