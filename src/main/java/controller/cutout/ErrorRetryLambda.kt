/*
 * Handles a failed cutout by asking the user whether to retry, then reruns the owner's applyCutout
 * while the owner's loading dialog is shown, or calls onGiveUp if the user declines. The retry is
 * launched in GlobalScope on the caller's dispatcher and bridged back through a cancellable
 * continuation. That lets it end by its own completion, by the dialog's cancel action, or by
 * cancellation of the calling coroutine. An AtomicBoolean lets only the first of those three act,
 * and the dialog's cancel handler is cleared and the dialog dismissed on both normal and
 * exceptional exit.
 */
package controller.cutout

import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.cutoutFail
import com.ralbenex.photoretouch.resources.retry
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.times
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import ui.main.alert.DialogState
import ui.main.load.LoadingDialogParameter
import ui.main.load.LoadingDialogState
import ui.main.load.scrimColor
import utils.log.Logger

/**
 * ExperimentalStdlibApi is needed for looking up CoroutineDispatcher.Key, and
 * DelicateCoroutinesApi for GlobalScope.launch.
 */
@OptIn(ExperimentalStdlibApi::class, DelicateCoroutinesApi::class)
internal class ErrorRetryLambda(
    private val owner: OneClickCutoutController,
    private val alertDialogState: DialogState,
    private val onGiveUp: suspend () -> Unit
) {
    /**
     * 等待结果
     */
    suspend fun run() {
        // Dismisses any loading dialog still showing before the failure alert appears.
        owner.dialogState?.dismiss()
        val awaitResult = alertDialogState.createBuilder()
            .setContent(Res.string.cutoutFail)
            .setConfirm(Res.string.retry)
            .awaitResult()
        // Only a result of 1, from the confirm button, leads to a retry; any other value calls
        // onGiveUp and returns.
        val result = (awaitResult == 1).also {
            Logger.debug("showErrorMessage: $it")
        }
        if (!result) {
            onGiveUp()
            return
        }
        val dialogParameter = LoadingDialogParameter(
            10.seconds,
            null,
            scrimColor,
            10 * 2.seconds,
            {}
        )
        // Without a loading dialog the retry runs directly
        val dialogState = owner.dialogState ?: run {
            LoadingDialogState()
            owner.applyCutout(onGiveUp)
            return
        }
        dialogState.setParameter(dialogParameter)
        // Set only when the dialog's cancel action wins, and later used to skip the extra
        // applyCutout call at the end.
        val dialogCancelled = AtomicBoolean(false)
        val retryResult: Unit? = try {
            when (dialogParameter.cancelDelayMillis) {
                // No cancel handler is installed in this branch, so the retry runs inline until
                // applyCutout returns or throws.
                Duration.INFINITE -> coroutineScope {
                    owner.applyCutout(onGiveUp)
                }

                else -> {
                    val coroutineContext: CoroutineContext =
                        currentCoroutineContext()[CoroutineDispatcher.Key] ?: Dispatchers.Default
                    // Whichever of completion, dialog cancel or continuation cancellation flips
                    // this first is the only one to act, since resuming a continuation twice
                    // throws IllegalStateException.
                    val completeCancel: AtomicBoolean = AtomicBoolean(false)
                    Logger.debug(coroutineContext)
                    val value = suspendCancellableCoroutine<Unit?> { continuation ->
                        val job = GlobalScope.launch(coroutineContext) {
                            val runResult = owner.applyCutout(onGiveUp)
                            if (completeCancel.compareAndSet(false, true)) {
                                continuation.resume(runResult)
                            }
                        }
                        dialogState.setOnCancel {
                            if (completeCancel.compareAndSet(false, true)) {
                                dialogCancelled.set(true)
                                job.cancel()
                                continuation.resume(null)
                            }
                        }
                        //在Continuation模式下，取消操作是完全由Kotlin的协程模型来控制的。
                        // 当Continuation被取消时，它会从当前挂起点取消，并导致与之关联的异常或终止。
                        continuation.invokeOnCancellation {
                            // A cancelled continuation means the caller was cancelled; without
                            // this the GlobalScope job would keep running.
                            if (completeCancel.compareAndSet(false, true)) {
                                job.cancel()
                            }
                        }
                    }
                    Logger.debug("=======>", value)
                    value
                }
            }
        } catch (cause: Throwable) {
            Logger.debug("finally")
            dialogState.setOnCancel(null)
            dialogState.tryDismiss()
            throw cause
        }
        Logger.debug("finally")
        dialogState.setOnCancel(null)
        dialogState.tryDismiss()
        // A null retry result leads to one more retryCutout call below; a dialog cancel ends
        // here.
        if (retryResult != null || dialogCancelled.get()) {
            return
        }
        LoadingDialogState()
        owner.applyCutout(onGiveUp)
    }
}
