/*
 * Runs a merge of the island's operation behind a loading dialog, applies the merged image and
 * operation to the render on success, then invokes the optional confirm callback and resumes cont
 * with the overall result. When the dialog's cancel delay is finite, the merge runs as a separate
 * job joined through a continuation, guarded by a shared flag. Otherwise it runs inside a child
 * scope that the dialog's cancel hook cancels.
 */
package controller.quickrepair

import controller.deleteobject.DeleteObjectController2
import stack.scaffold.operation.Operation
import ui.main.load.CancelJobAndContinuation
import ui.main.load.CompleteCancelHandler
import ui.main.load.LoadingDialogParameter
import ui.main.load.LoadingDialogState
import utils.log.Logger
import ui.painter.ImagePainter
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.jetbrains.skia.Image

suspend fun CoroutineScope.confirmTimeout(
    completed: AtomicBoolean,
    cont: CancellableContinuation<Unit?>,
    it: LoadingDialogState,
    onConfirm: (suspend () -> Unit)?,
    island: DeleteObjectController2,
    activeData: QuickRepairActiveData
) {
    // The outer runCatching also captures the rethrown merge error and any onConfirm exception, so
    // failures reach cont as a Result instead of escaping this function.
    val result = runCatching {
        val confirmResult = runCatching {
            val parameter = LoadingDialogParameter.default

            it.setParameter(parameter)

            var merged: Pair<Image, Operation<*>>? = null
            try {
                // A finite cancel delay uses the detached job; Duration.INFINITE runs the merge in
                // a child scope instead.
                if (parameter.cancelDelayMillis != Duration.INFINITE) {
                    // Reuses the caller's dispatcher for the job, falling back to
                    // Dispatchers.Default when the context has none.
                    val dispatcher = coroutineContext[CoroutineDispatcher] ?: Dispatchers.Default
                    val dispatcherCompleted = AtomicBoolean(false)
                    Logger.debug(dispatcher)
                    // The merge runs in its own job so that cancelling the dialog can abandon it
                    merged = suspendCancellableCoroutine<Pair<Image, Operation<*>>> { mergeCont ->
                        val job = GlobalScope.launch(dispatcher) {
                            val mergeResult = runCatching {
                                island.computeMergedOperation()
                            }
                            // The flag is set first by whichever side gets there, so if it was
                            // already set, the merge result is dropped and mergeCont is not
                            // resumed from here.
                            if (dispatcherCompleted.compareAndSet(false, true)) {
                                mergeCont.resumeWith(mergeResult)
                            }
                        }

                        it.setOnCancel(
                            CancelJobAndContinuation(
                                dispatcherCompleted,
                                job,
                                mergeCont
                            )
                        )
                        mergeCont.invokeOnCancellation(CompleteCancelHandler(dispatcherCompleted, job))
                    }
                    Logger.debug("=======>", merged)
                } else {
                    coroutineScope {
                        // Cancelling this scope aborts computeMergedOperation with a
                        // CancellationException that propagates out of coroutineScope.
                        it.setOnCancel { this.cancel() }
                        merged = island.computeMergedOperation()
                    }
                }
            } finally {
                Logger.debug("finally")
                // Runs whether the merge succeeded, failed or was cancelled, so the cancel hook is
                // cleared and a dismiss is attempted in every case.
                it.setOnCancel(null)
                it.tryDismiss()
            }

            // Reached only after one branch assigned merged without throwing.
            merged as Pair<Image, Operation<*>>
        }

        confirmResult.onSuccess {
            // region 应用背景
            activeData.context.render.applyPainter(
                ImagePainter.fromImage(it.first),
                it.second
            )
            // endregion 应用背景
        }.onFailure {
            Logger.error("confirm error", it)
        }.getOrThrow()
        // Reached only when the merge succeeded; a failure is logged and passed on to cont.
        Logger.debug("confirm success")

        onConfirm?.invoke()
    }

    // Resumes cont at most once; if completed was already set, this result is discarded.
    if (completed.compareAndSet(false, true)) {
        cont.resumeWith(result)
    }
}
