/*
 * Provides the shared base for delete-object mode controllers. It keeps a running flag and lets
 * the constructor's suspend filters, keyed by getPosition, veto start and stop. It takes its
 * loading-dialog and toast behaviour from the shared context. Subclasses supply onStart and
 * onStop, which run only after the running check and the filter both pass. confirm and
 * handleEffect are guarded by the context's timeout lock. confirm takes an image and operation
 * from context.confirmResult and applies them as an image painter, optionally under a cancellable
 * loading dialog.
 */
package controller.deleteobject

import androidx.compose.runtime.mutableStateOf
import controller.deleteobject.effectselector.EffectItem
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.skia.Image
import stack.scaffold.operation.Operation
import app.selrabex.DelegatingPainter
import app.selrabex.SelraBexDelegate
import app.selrabex.ZoomController
import ui.main.load.LoadingDialogParameter
import ui.main.load.LoadingDialogState
import ui.main.load.LoadingDialogStateOwner
import ui.main.load.scrimColor
import ui.main.toast.ToastStateOwner
import ui.painter.ImagePainter
import utils.lock.FlagLock.Companion.lockClick
import utils.log.Logger

/** The mode controllers' base, as its callers also name it. */
typealias DeleteObjectAction = DeleteObjectController

/**
 * startFilter and stopFilter get the current position and return false to veto the transition.
 * Loading-dialog and toast ownership are delegated to objects the context provides.
 */
abstract class DeleteObjectController(
    protected val context: DeleteObjectController2,
    private val startFilter: suspend (position: Int) -> Boolean,
    private val stopFilter: suspend (position: Int) -> Boolean,
) : DelegatingPainter(),
    LoadingDialogStateOwner by context.getLoadingDialogStateOwner(),
    ToastStateOwner by context.getToastStateOwner() {

    private val navigator: SelraBexDelegate = context
    /**
     * This is Compose state, so UI that reads isRunning recomposes when the flag changes.
     */
    private var running = mutableStateOf(false)

    /**
     * navigator is the context itself, so painting is delegated straight to the shared context.
     */
    override val delegate: SelraBexDelegate get() = navigator
    fun getCoreServices(): ZoomController = context.getZoomController()
    fun getScope(): CoroutineScope = context.render.scope
    protected val controller get() = context
    fun getContext2() = context
    protected val controllerScope get() = getScope()
    @get:JvmName("coreServices")
    val coreServices get() = context.render

    fun showErrorTip(message: StringResource, duration: Int) = showResFor(message, duration, false)

    fun isRunning() = running.value

    abstract fun getPosition(): Int

    /**
     * Already running means the call is logged and dropped. With filter set to false the
     * startFilter veto is skipped. running is set before onStart, so a nested start issued from
     * inside onStart is rejected.
     */
    suspend fun start(filter: Boolean = true) {
        if (this.isRunning()) {
            Logger.error("start fail")
            return
        }
        if (filter) {
            val availableEffects = startFilter(getPosition())
            if (!availableEffects) return
        }
        this.running.value = true
        this.onStart()
    }

    /**
     * onStop runs while the controller is still marked running. The flag is cleared only after
     * onStop returns normally, so if onStop throws, isRunning stays true.
     */
    suspend fun stop(filter: Boolean = true) {
        if (!this.isRunning()) return
        if (filter) {
            val availableEffects = stopFilter(getPosition())
            if (!availableEffects) return
        }
        this.onStop()
        this.running.value = false
    }

    protected abstract suspend fun onStart()

    protected abstract suspend fun onStop()

    fun handleEffect(effectItem: EffectItem) {
        // Choosing the effect the processor already uses does nothing. Otherwise the click lock
        // must be taken before the switch is launched on the render scope, and the switch then
        // runs on the main dispatcher.
        if (effectItem.effectType != context.processor.getEffectType() && lockClick(context.getTimeoutLock())) {
            getScope().launch {
                withContext(Dispatchers.Main) {
                    ApplyInpaintLambda(context, effectItem.effectType, context.applyInpaint(), this@DeleteObjectController, effectItem)()
                }
            }
        }
    }

    @OptIn(DelicateCoroutinesApi::class, ExperimentalStdlibApi::class)
    fun confirm(callback: (suspend () -> Unit)?) {
        launchAndLock {
            if (!context.hasPendingEdit()) {
                callback?.invoke()
                return@launchAndLock
            }
            val parameter = LoadingDialogParameter(1.seconds, null, scrimColor, Duration.INFINITE, {})
            val loadingState = dialogState
            // The shared dialog state is used when present. If it is null, the code goes straight
            // to the detached path below.
            if (loadingState != null) {
                loadingState.setParameter(parameter)
                var result: Unit? = null
                try {
                    if (parameter.cancelDelayMillis != Duration.INFINITE) {
                        val dispatcher = coroutineContext[CoroutineDispatcher] ?: Dispatchers.Default
                        val isCompleted = AtomicBoolean(false)
                        Logger.info(dispatcher)
                        // The work runs as a separate GlobalScope job so the dialog's cancel
                        // handler can abandon it. isCompleted makes sure the continuation resumes
                        // only once, whichever comes first: the job finishing, the user cancelling
                        // (which resumes with null), or the outer coroutine being cancelled.
                        result = suspendCancellableCoroutine<Unit?> { continuation ->
                            val job = GlobalScope.launch(dispatcher) {
                                val (image, operation) = context.confirmResult()
                                getCoreServices().applyPainter(ImagePainter.fromImage(image), operation)
                                callback?.invoke()
                                if (isCompleted.compareAndSet(false, true)) {
                                    continuation.resume(Unit)
                                }
                            }
                            loadingState.setOnCancel {
                                if (isCompleted.compareAndSet(false, true)) {
                                    job.cancel()
                                    continuation.resume(null)
                                }
                            }
                            continuation.invokeOnCancellation {
                                isCompleted.set(true)
                                job.cancel()
                            }
                        }
                        Logger.info("=======>", result)
                    } else {
                        // On the inline path, result becomes Unit only after the painter is
                        // applied and the callback returns.
                        coroutineScope {
                            val (image, operation) = context.confirmResult()
                            getCoreServices().applyPainter(ImagePainter.fromImage(image), operation)
                            callback?.invoke()
                            result = Unit
                        }
                    }
                } finally {
                    Logger.info("finally")
                    // Clearing onCancel before dismissing keeps a late cancel tap from reaching a
                    // continuation that has already finished.
                    loadingState.setOnCancel(null)
                    loadingState.tryDismiss()
                }
                // A non-null result means the edit was applied and the callback ran, so the
                // fallback is skipped. A null result, from a user cancel, falls through to the
                // detached path.
                if (result != null) return@launchAndLock
            }

            // No loading dialog available or it ended without a result: run on a detached state
            val detachedState = LoadingDialogState()
            // Unlike the shared path, applying happens in onSuccess after this dialog is
            // dismissed. Failures from confirmResult are caught by runCatching and logged, not
            // rethrown.
            runCatching {
                val detachedParameter = LoadingDialogParameter.default
                detachedState.setParameter(detachedParameter)
                var result: Pair<Image, Operation<*>>? = null
                try {
                    if (detachedParameter.cancelDelayMillis != Duration.INFINITE) {
                        val dispatcher = coroutineContext[CoroutineDispatcher] ?: Dispatchers.Default
                        val isCompleted = AtomicBoolean(false)
                        Logger.info(dispatcher)
                        result = suspendCancellableCoroutine<Pair<Image, Operation<*>>?> { continuation ->
                            val job = GlobalScope.launch(dispatcher) {
                                // confirmResult is wrapped here so its exception is passed through
                                // the continuation, as long as no cancel got there first. The job
                                // does not fail on its own.
                                val value = try {
                                    context.confirmResult()
                                } catch (e: Throwable) {
                                    if (isCompleted.compareAndSet(false, true)) {
                                        continuation.resumeWithException(e)
                                    }
                                    return@launch
                                }
                                if (isCompleted.compareAndSet(false, true)) {
                                    continuation.resume(value)
                                }
                            }
                            // A cancel resumes with null and stops the pending job. The same
                            // isCompleted guard keeps it from racing the job's own resume.
                            detachedState.setOnCancel {
                                if (isCompleted.compareAndSet(false, true)) {
                                    job.cancel()
                                    continuation.resume(null)
                                }
                            }
                            continuation.invokeOnCancellation {
                                isCompleted.set(true)
                                job.cancel()
                            }
                        }
                        Logger.info("=======>", result)
                    } else {
                        coroutineScope {
                            result = context.confirmResult()
                        }
                    }
                } finally {
                    Logger.info("finally")
                    detachedState.setOnCancel(null)
                    detachedState.tryDismiss()
                }
                result
            }.onSuccess {
                getCoreServices().applyPainter(ImagePainter.fromImage(it!!.first), it.second)
            }.onFailure {
                Logger.error("confirm error", it)
            }
            // The callback runs after the detached attempt whatever its outcome, including a
            // logged failure.
            callback?.invoke()
        }
    }

    // Launches the block only when the timeout lock can be taken
    private inline fun launchAndLock(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        noinline block: suspend CoroutineScope.() -> Unit,
    ) {
        // If the lock is already held, the block is dropped silently, not queued. The finally
        // releases the lock even when the block throws or the coroutine is cancelled.
        val lock = this.context.getTimeoutLock()
        if (lock.tryLock()) {
            this.getScope().launch(context, start) {
                try {
                    block()
                } finally {
                    lock.unlock()
                }
            }
        }
    }

    /**
     * This is an empty hook, so subclasses that override it do not need to call the base.
     */
    open suspend fun onHidden() {

    }

    fun refresh() {
        // The processor refresh goes through the context, so the state it works on is shared with
        // other controllers on the same context.
        context.getProcessor().refresh()
    }

    open fun dismiss() {
        // The context's path state is cleared, and overriders inherit this only if they call the
        // base implementation.
        context.clearPathState()
    }

    /**
     * This is an empty cleanup hook for subclasses; the base holds nothing that needs releasing.
     */
    open suspend fun onCleanup() {

    }
}
