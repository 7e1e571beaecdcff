/*
 * Runs a delete behind a loading dialog. It computes a merged image and operation either in a
 * separately launched job or inline in a child scope, then applies the result as a painter through
 * the owner's core services. The dialog is dismissed and its cancel callback cleared on every
 * outcome. The caller's continuation is resumed once, guarded by isCompleted.
 */
package controller.deleteobject

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.jetbrains.skia.Image
import stack.scaffold.operation.Operation
import ui.main.load.LoadingDialogParameter
import ui.main.load.CancelJobAndContinuation
import ui.main.load.CompleteCancelHandler
import ui.main.load.LoadingDialogState
import ui.painter.ImagePainter
import utils.log.Logger

class DeleteTaskBody(
    private val isCompleted: AtomicBoolean,
    private val continuation: CancellableContinuation<Unit>,
    private val receiver: LoadingDialogState,
    private val block: (suspend () -> Unit)?,
    private val owner: DeleteObjectAction
) {
    suspend operator fun invoke() {

        // This outer capture puts failures from applying the painter or from block into r, which
        // is handed to the continuation.
        val r: Result<Unit> = runCatching {
            // This inner capture only logs a computation failure below, so applying is skipped but
            // block still runs.
            val loaded = runCatching {
                val parameter: LoadingDialogParameter = LoadingDialogParameter.default

                this.receiver.setParameter(parameter)

                try {
                    // A finite cancel delay selects the separate-job path, while Duration.INFINITE
                    // keeps the work inline.
                    if (parameter.cancelDelayMillis != Duration.INFINITE) {

                        // 在独立的任务中计算，取消按钮可以中断该任务
                        val dispatcher = coroutineContext[CoroutineDispatcher] ?: Dispatchers.Default
                        // The worker and both handlers share this flag. The worker resumes cont
                        // only after flipping it from false to true.
                        val workerCompleted: AtomicBoolean = AtomicBoolean(false)
                        Logger.debug(dispatcher)

                        // Suspends until cont is resumed. The job is launched on the current
                        // dispatcher, or on Dispatchers.Default if there is none.
                        val merged = suspendCancellableCoroutine<Pair<Image, Operation<*>>> { cont ->

                            val workerJob = GlobalScope.launch(dispatcher) {

                                // this: 子 scope
                                DeleteWorkerBody(
                                    isCompleted = workerCompleted,
                                    continuation = cont,
                                    receiver = receiver,
                                    owner = owner
                                ).invoke()
                            }

                            val handler: CancelJobAndContinuation =
                                CancelJobAndContinuation(
                                    isCompleted = workerCompleted,
                                    job = workerJob,
                                    cancellableContinuation = cont
                                )
                            receiver.setOnCancel(onCancel = handler)

                            // This handles cancellation of this coroutine itself, separately from
                            // the dialog's cancel callback registered above.
                            cont.invokeOnCancellation(
                                handler = CompleteCancelHandler(
                                    isCompleted = workerCompleted,
                                    job = workerJob
                                )
                            )
                        }
                        Logger.debug("=======>", merged)
                        merged
                    } else {
                        // On the inline path, the dialog's cancel callback cancels this child
                        // scope.
                        coroutineScope {
                            DeleteScopeBody(
                                receiver,
                                owner
                            ).invoke(this)
                        }
                    }
                } finally {
                    Logger.debug("finally")
                    // Cleared so the callback set above no longer targets the finished job or
                    // scope.
                    receiver.setOnCancel(onCancel = null)
                    receiver.tryDismiss()
                }
            }


            loaded.getOrNull()?.let { value: Pair<Image, Operation<*>> ->
                val services = owner.getCoreServices()

                services.applyPainter(
                    painter = ImagePainter.fromImage(value.first),
                    operation = value.second
                )
            }

            loaded.exceptionOrNull()?.let {
                Logger.error("confirm error", it)
            }

            // Runs after both a successful apply and a logged failure.
            block?.invoke()

            Unit
        }

        // Only the first completer resumes the continuation. If the flag is already set, r is
        // dropped.
        if (this.isCompleted.compareAndSet(false, true)) {
            this.continuation.resumeWith(result = r)
        }
    }
}
