/*
 * Applies one inpaint effect on the quick-repair screen and returns whether it succeeded. An
 * effect that the effect source reports through isSupported is refused with a limit notice before
 * anything is selected. Otherwise the effect is selected and a bitmap is captured, under the
 * host's loading dialog when one exists. A failure may show an error and is always reported to the
 * processor. A success switches to the effect and applies the bitmap.
 */
package controller.quickrepair

import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.errorNetRetry
import com.ralbenex.photoretouch.resources.effectLoadFail
import controller.deleteobject.DeleteObjectController2
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.jetbrains.compose.resources.getString
import org.jetbrains.skia.Bitmap
import ui.main.alert.showNoFreeInpaint
import ui.main.load.LoadingDialogParameter
import ui.main.load.LoadingDialogState
import ui.main.load.scrimColor
import utils.log.Logger

/**
 * Holds one apply request; isFirst is passed unchanged to the capture step.
 */
class ApplyInpaintLambda(
    private val controller: DeleteObjectController2,
    private val effectType: Int,
    private val isFirst: Boolean,
    private val host: QuickRepairActiveData,
) {
    @OptIn(ExperimentalStdlibApi::class, DelicateCoroutinesApi::class)
    suspend operator fun invoke(): Boolean {
        // When this check is true, the method returns false before selectEffect, so the
        // processor's selected effect is left unchanged.
        val isLockEffect = controller.getEffect().isSupported(effectType)
        if (isLockEffect) {
            val name = controller.getProcessor().getEffectName(effectType)
            val limit = controller.getEffect().getEffectLimit(effectType)
            Logger.debug("applyInpaint", "isLockEffect $name $limit")
            controller.showNoFreeInpaint(name ?: "none", limit)
            return false
        }
        controller.getProcessor().selectEffect(effectType)

        val result: Result<Bitmap> = try {
            // Capture only starts when block() is called, which is in one of the three places
            // below.
            val block: suspend () -> Result<Bitmap> = CaptureBitmapSuspend(controller, effectType, isFirst)::capture
            val parameter = LoadingDialogParameter(
                estimatedTime = 5.seconds,
                text = null,
                scrimColor = scrimColor,
                cancelDelayMillis = 30.seconds,
                onCancel = {}
            )
            var loaded: Result<Bitmap>? = null
            val state = host.getLoadingState()
            if (state != null) {
                state.setParameter(parameter)
                try {
                    // The parameter above sets 30 seconds, so this branch is taken here. The else
                    // branch only covers an infinite delay.
                    if (parameter.cancelDelayMillis != Duration.INFINITE) {
                        // The work runs in its own job so that cancelling the dialog can abandon it.
                        val dispatcher = coroutineContext[CoroutineDispatcher] ?: Dispatchers.Default
                        // Three paths race here: the work finishing, the dialog being cancelled
                        // and the caller being cancelled. The compare-and-set lets only the first
                        // of them act, so the continuation is resumed or cancelled at most once.
                        val isCompleted = AtomicBoolean(false)
                        Logger.debug(dispatcher)
                        loaded = suspendCancellableCoroutine<Result<Bitmap>> { cont ->
                            val job = GlobalScope.launch(dispatcher) {
                                // runCatching wraps a thrown error. resumeWith then rethrows it at
                                // the suspension point, where the outer catch turns it into a
                                // failure.
                                val outcome = runCatching { block() }
                                if (isCompleted.compareAndSet(false, true)) {
                                    cont.resumeWith(outcome)
                                }
                            }
                            state.setOnCancel {
                                if (isCompleted.compareAndSet(false, true)) {
                                    job.cancel()
                                    // Cancelling the continuation makes the suspension throw
                                    // CancellationException. That error ends up as a failure,
                                    // which is not shown as a message.
                                    cont.cancel()
                                }
                            }
                            // Stops the launched job when the calling coroutine itself is
                            // cancelled.
                            cont.invokeOnCancellation {
                                if (isCompleted.compareAndSet(false, true)) {
                                    job.cancel()
                                }
                            }
                        }
                        Logger.debug("=======>", loaded)
                    } else {
                        coroutineScope {
                            state.setOnCancel { cancel() }
                            loaded = block()
                        }
                    }
                } finally {
                    Logger.debug("finally")
                    state.setOnCancel(null)
                    state.tryDismiss()
                }
            }
            // loaded is null here only when the host has no loading state. In that case the
            // capture runs with no dialog.
            loaded ?: run {
                LoadingDialogState()
                block()
            }
        } catch (e: Throwable) {
            // Turns every throwable, including cancellation, into a failed Result, so the method
            // returns false rather than throwing.
            Result.failure(e)
        }

        result.onFailure { err ->
            Logger.errorWithTag("applyInpaint", err)
            var needShow = err !is CancellationException
            // TimeoutCancellationException is a subtype of CancellationException, so the previous
            // line gives false for it and this line sets it back to true.
            needShow = needShow || err is TimeoutCancellationException
            val effect = controller.getEffect().getEffect(effectType)
            if (needShow && effect != null) {
                val name = controller.getProcessor().getEffectName(effectType)
                val base = getString(Res.string.effectLoadFail, name ?: "none")
                // The retry hint is added only when the effect reports itself enabled.
                val extra = if (effect.isEnabled()) "\n" + getString(Res.string.errorNetRetry) else null
                val tips = base + (extra ?: "")
                controller.showErrorMessage(tips)
            }
            // Called for every failure, whether or not a message was shown.
            controller.getProcessor().onEffectError(effectType, err)
        }.onSuccess { bmp ->
            controller.getEffect().isEffectApplied(effectType)
            controller.getProcessor().switchEffect(effectType)
            DeleteObjectController2.applyResultBitmap(controller, bmp)
        }
        return result.isSuccess
    }
}
