/*
 * Runs the cutout behind a loading dialog. With a finite cancel delay, the work runs on a separate
 * global job that races dialog cancel and caller cancellation through one flag. With an infinite
 * delay, it runs in a child scope that the dialog's cancel hook cancels. The hook is cleared and
 * the dialog dismissed either way, and the cutout runs directly when there is no dialog or the
 * dialog run yields null.
 */
package controller.cutout

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import ui.main.load.scrimColor
import ui.main.load.LoadingDialogParameter
import ui.main.load.LoadingDialogState
import utils.log.Logger

@OptIn(ExperimentalStdlibApi::class, DelicateCoroutinesApi::class)
internal class LoadingScopeJob(
    private val controller: OneClickCutoutController
) {
    suspend operator fun invoke() {
        // With a mask available, the estimate is 1 second and the cancel delay is infinite;
        // without one, the estimate is 10 seconds and the delay is 20 seconds.
        val cancelTimeout: Duration = if (controller.isMaskAvailable())
            Duration.INFINITE else 20.seconds
        LoadingDialogParameter(
            estimatedTime = if (controller.isMaskAvailable()) 1.seconds else 10.seconds,
            text = null,
            scrimColor = scrimColor,
            cancelDelayMillis = cancelTimeout,
            onCancel = {}
        ).let { parameter ->
            val scope = controller.dialogState
            if (scope != null) {
                scope.setParameter(parameter)
                var result: Any? = null
                try {
                    if (parameter.cancelDelayMillis != Duration.INFINITE) {
                        // The launched job reuses the caller's dispatcher, or Default when the
                        // context has none.
                        val context = coroutineContext[CoroutineDispatcher] ?: Dispatchers.Default
                        // Whichever of completion, dialog cancel or continuation cancellation
                        // flips this first wins, so the continuation is resumed or cancelled at
                        // most once.
                        val flag = AtomicBoolean(false)
                        Logger.debug(context)
                        // The work runs on its own job so that cancelling the dialog can abandon it
                        result = suspendCancellableCoroutine { cont ->
                            val job = GlobalScope.launch(context) {
                                runCatching {
                                    controller.applyCutout {}
                                }.let {
                                    if (flag.compareAndSet(false, true)) {
                                        // A failure caught by runCatching is rethrown to the
                                        // awaiting caller through the continuation.
                                        cont.resumeWith(it)
                                    }
                                }
                            }
                            scope.setOnCancel {
                                if (flag.compareAndSet(false, true)) {
                                    job.cancel()
                                    // Cancelling the continuation makes the await throw, so the
                                    // result check after finally is never reached.
                                    cont.cancel()
                                }
                            }
                            cont.invokeOnCancellation {
                                if (flag.compareAndSet(false, true)) {
                                    // The global job is not a child of the caller, so it must be
                                    // cancelled here explicitly.
                                    job.cancel()
                                }
                            }
                        }
                        Logger.debug("=======>", result)
                    } else coroutineScope {
                        scope.setOnCancel {
                            // Cancels this coroutineScope, which also cancels applyCutout running
                            // inside it.
                            cancel()
                        }
                        controller.applyCutout {}
                        result = Unit
                    }
                } finally {
                    Logger.debug("finally")
                    // Clears the hook so it no longer refers to this run's job or scope.
                    scope.setOnCancel(null)
                    scope.tryDismiss()
                }
                // Null here means applyCutout itself returned null, so execution falls through to
                // the direct run.
                if (result != null) return
            }
            // Without a loading dialog the work runs directly
            LoadingDialogState()
            controller.applyCutout {}
        }
    }
}
