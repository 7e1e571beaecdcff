/*
 * Confirms the controller's pending result, applies the confirmed image and operation to the
 * renderer, then runs the optional callback. With a dialog state from the receiver, the work runs
 * under that dialog and errors reach the caller once the dialog is dismissed. Without one, a fresh
 * LoadingDialogState hosts the work, and failures are caught and logged. Both paths follow the
 * same order: set a parameter, run confirmResult inline or on a separate job that cancel hooks
 * race against, then clear the cancel hook and dismiss.
 */
package controller.quickrepair

import controller.deleteobject.DeleteObjectController2
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.jetbrains.skia.Image
import stack.scaffold.operation.Operation
import ui.main.load.CancelJobAndContinuation
import ui.main.load.CompleteCancelHandler
import ui.main.load.LoadingDialogParameter
import ui.main.load.LoadingDialogState
import ui.main.load.scrimColor
import ui.painter.ImagePainter
import utils.log.Logger
import java.util.concurrent.atomic.AtomicBoolean

internal class ConfirmCaptureFlow(
    private val context: DeleteObjectController2,
    private val callback: (suspend () -> Unit)?,
    private val receiver: QuickRepairActiveData
) {
    @OptIn(ExperimentalStdlibApi::class, DelicateCoroutinesApi::class)
    suspend fun confirm() {
        // With no pending result nothing is rendered, but the callback still runs, so callers
        // always get their completion signal.
        if (!context.hasResult) {
            callback?.invoke()
            return
        }

        // A null dialogState falls through to the standalone path below.
        val dialog = receiver.dialogState
        // cancelDelayMillis is INFINITE here, so the check below takes the inline coroutineScope
        // branch for this parameter.
        val parameter = LoadingDialogParameter(
            estimatedTime = 1.seconds,
            text = null,
            scrimColor = scrimColor,
            cancelDelayMillis = Duration.INFINITE,
            onCancel = {}
        )

        if (dialog != null) {
            dialog.setParameter(parameter)
            // Either branch below sets this or throws, so it is non-null whenever the dialog path
            // returns normally.
            var confirmed: Unit? = null
            try {
                // A finite cancel delay moves the work onto a separate job, so a dialog cancel can
                // end the wait without waiting for confirmResult.
                if (parameter.cancelDelayMillis != Duration.INFINITE) {
                    val dispatcher = coroutineContext[CoroutineDispatcher] ?: Dispatchers.Default
                    // Shared by the worker, the dialog cancel hook and the cancellation handler,
                    // so whichever finishes first resumes the continuation and later attempts do
                    // nothing.
                    val completed = AtomicBoolean(false)
                    Logger.debug(dispatcher)
                    confirmed =
                        suspendCancellableCoroutine { continuation ->
                            val job =
                                GlobalScope.launch(dispatcher) {
                                    try {
                                        val (image, operation) = context.confirmResult()
                                        context.render.applyPainter(ImagePainter.fromImage(image), operation)
                                        // The callback runs inside the work, before finally
                                        // dismisses the dialog.
                                        callback?.invoke()
                                        if (completed.compareAndSet(false, true)) {
                                            continuation.resume(Unit)
                                        }
                                    } catch (cause: Throwable) {
                                        if (completed.compareAndSet(false, true)) {
                                            continuation.resumeWithException(cause)
                                        }
                                    }
                                }
                            dialog.setOnCancel(
                                CancelJobAndContinuation(completed, job, continuation)
                            )
                            // Caller cancellation gets the same flag and the worker job as the
                            // dialog hook.
                            continuation.invokeOnCancellation(CompleteCancelHandler(completed, job))
                        }
                    Logger.debug("=======>", confirmed)
                } else {
                    coroutineScope {
                        val (image, operation) = context.confirmResult()
                        context.render.applyPainter(ImagePainter.fromImage(image), operation)
                        callback?.invoke()
                        confirmed = Unit
                    }
                }
            } finally {
                Logger.debug("finally")
                // Runs on success, failure and cancellation alike, so the dialog no longer holds
                // this call's cancel hook before it is dismissed.
                dialog.setOnCancel(null)
                dialog.tryDismiss()
            }
            // This returns after any normal completion, so the standalone path below is reached
            // when dialogState was null.
            if (confirmed != null) {
                return
            }
        }

        // No dialog available or nothing confirmed: run with a standalone loading state.
        LoadingDialogState().run {
            // runCatching turns any failure here, including one from confirmResult, into a logged
            // error instead of an exception for the caller.
            runCatching {
                val fallbackParameter = LoadingDialogParameter.default
                setParameter(fallbackParameter)
                // Only the pair is produced in here; the painter is applied after the loading
                // state has been dismissed.
                var pair: Pair<Image, Operation<*>>? = null
                try {
                    if (fallbackParameter.cancelDelayMillis != Duration.INFINITE) {
                        val dispatcher = coroutineContext[CoroutineDispatcher] ?: Dispatchers.Default
                        val completed = AtomicBoolean(false)
                        Logger.debug(dispatcher)
                        pair =
                            suspendCancellableCoroutine { continuation ->
                                val job =
                                    GlobalScope.launch(dispatcher) {
                                        try {
                                            val value = context.confirmResult()
                                            if (completed.compareAndSet(false, true)) {
                                                continuation.resume(value)
                                            }
                                        } catch (cause: Throwable) {
                                            if (completed.compareAndSet(false, true)) {
                                                continuation.resumeWithException(cause)
                                            }
                                        }
                                    }
                                setOnCancel(
                                    CancelJobAndContinuation(completed, job, continuation)
                                )
                                continuation.invokeOnCancellation(CompleteCancelHandler(completed, job))
                            }
                        Logger.debug("=======>", pair)
                    } else {
                        coroutineScope {
                            pair = context.confirmResult()
                        }
                    }
                } finally {
                    Logger.debug("finally")
                    setOnCancel(null)
                    tryDismiss()
                }
                // Both branches assign pair when they finish normally, so this cast gives
                // onSuccess a non-null pair.
                pair as Pair<Image, Operation<*>>
            }
        }
            .onSuccess {
                context.render.applyPainter(ImagePainter.fromImage(it.first), it.second)
            }
            .onFailure {
                Logger.error("confirm error", it)
            }
        Logger.debug("confirm success")
        // The callback runs whether confirmation succeeded or only logged a failure.
        callback?.invoke()
    }
}
