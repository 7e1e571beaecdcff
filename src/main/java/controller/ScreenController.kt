/*
 * Base class for tool screens drawn on a shared zoom renderer. It keeps a lifecycle state in
 * Compose state and calls the subclass hooks only on allowed transitions. start goes on to resume,
 * and stop pauses first. A pause asks for confirmation while the undo stack can undo. A refusal
 * throws a cancellation exception, which ends the pause and leaves the screen resumed. Painting,
 * the coroutine scope and zooming are all delegated to the renderer.
 */
package controller

import androidx.annotation.IntRange
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import stack.UndoRedoController
import app.selrabex.DelegatingPainter
import app.selrabex.SelraBexDelegate
import app.selrabex.ZoomController
import ui.main.alert.DialogState
import ui.main.alert.DialogStateOwner
import ui.main.alert.showSecondConfirmWithResult
import ui.main.load.LoadingDialogState
import ui.main.load.LoadingDialogStateOwner
import ui.main.route.MainRouteItem
import ui.main.toast.ToastState
import ui.main.toast.ToastStateOwner

abstract class ScreenController(
    mainRouteItem: MainRouteItem,
    val render: ZoomController
) : DelegatingPainter(),
    DialogStateOwner,
    LoadingDialogStateOwner,
    ToastStateOwner {

    // 生命周期状态
    private var lifecycleState by mutableStateOf(LifecycleState.INITIALIZED)

    /**
     * Derived state, so readers recompose only when the boolean flips, not on every lifecycle
     * change.
     */
    val resumed: State<Boolean> = derivedStateOf { lifecycleState == LifecycleState.RESUMED }

    /**
     * Cleared only while checkAndPause runs, so that path pauses without asking for confirmation.
     */
    private var active = true

    val content = mainRouteItem.title

    final override var dialogState: LoadingDialogState? = null

    final override var dialogState2: DialogState? = null

    final override var toastState: ToastState? = null

    open val modifier: Modifier = Modifier

    override val delegate: SelraBexDelegate
        get() = render

    @JvmName("changeLifecycleState")
    fun changeLifecycleState(state: LifecycleState) {
        lifecycleState = state
    }

    suspend fun start() {
        // Only a state at most CREATED, or STOPPED, runs onStart. A started or resumed screen
        // skips straight to resume, which then does nothing if already resumed.
        if (lifecycleState.isAtMost(LifecycleState.CREATED) || lifecycleState == LifecycleState.STOPPED) {
            lifecycleState = LifecycleState.STARTED
            onStart()
        }
        resume()
    }

    abstract suspend fun onStart()

    suspend fun stop() {
        // If confirmation is refused here, the exception leaves stop early and onStop never runs.
        pause()
        if (lifecycleState == LifecycleState.PAUSED || lifecycleState == LifecycleState.STARTED) {
            lifecycleState = LifecycleState.STOPPED
            onStop()
        }
    }

    abstract suspend fun onStop()

    suspend fun resume() {
        // A STOPPED or new screen must go through start before it can resume.
        if (lifecycleState != LifecycleState.STARTED && lifecycleState != LifecycleState.PAUSED) return
        lifecycleState = LifecycleState.RESUMED
        onResume()
    }

    abstract suspend fun onResume()

    suspend fun pause() {
        if (lifecycleState != LifecycleState.RESUMED) return
        // 这里不需要管返回值，因为会通过异常终止
        if (active && isVisibleInStack()) {
            awaitReady()
        }
        // The state changes only after onReady returns, so a throw from onReady or the
        // confirmation keeps the screen RESUMED.
        onReady()
        lifecycleState = LifecycleState.PAUSED
    }

    protected open suspend fun awaitReady() {
        // Being a CancellationException, this ends a coroutine started by scope.launch quietly
        // rather than as a failure.
        if (!showSecondConfirmWithResult()) {
            throw ScreenCancelledException()
        }
    }

    class ScreenCancelledException : CancellationException()

    open suspend fun isVisibleInStack(): Boolean {
        val d = getStack()
        /**
         * A null stack counts as nothing to undo, so no confirmation is asked.
         */
        return d?.canUndo?.value ?: false
    }

    abstract suspend fun onReady()

    fun launchReadyCheck() {
        scope.launch {
            checkAndPause()
        }
    }

    suspend fun checkAndPause() {
        if (lifecycleState != LifecycleState.RESUMED) return
        onCheckReady()
        active = false
        // The finally block sets active back to true even when pause throws.
        try {
            pause()
        } finally {
            active = true
        }
    }

    fun launchResume() {
        scope.launch {
            checkResumedAndPause()
        }
    }

    protected abstract suspend fun onCheckReady()

    /**
     * Unlike checkAndPause, active stays true here, so the confirmation may still be asked.
     */
    suspend fun checkResumedAndPause() {
        if (lifecycleState != LifecycleState.RESUMED) return
        onResumedCheck()
        pause()
    }

    protected abstract suspend fun onResumedCheck()

    @Stable
    abstract fun getStack(): UndoRedoController?

    @Composable
    abstract fun BottomContent()

    @Stable
    open fun isModal(): Boolean = true

    @Composable
    abstract fun LeftContent()

    /**
     * Reads the same derived state as resumed, so it is true only while RESUMED.
     */
    val isOverlayShown: Boolean
        get() = resumed.value

    open suspend fun onEnter() {}

    open suspend fun onRefresh() {}

    /** The tool's own Apply: its result goes into the image's history and the panel closes. */
    open suspend fun onApply() = checkAndPause()

    /**
     * The image changed under the tool: it is readied as when attached, drops what it held of the
     * old image as when left, and lays itself out on the new one if open. Readied first, so that a
     * mode running on the old image (delete object's auto detection) is stopped, not run again.
     */
    suspend fun reloadImage() {
        // The hooks are called directly and lifecycleState is never changed here, so the screen
        // keeps whatever state it had.
        onReady()
        onExit()
        if (resumed.value) onResume()
    }

    open suspend fun onExit() {}

    open suspend fun onDispose() {}

    /**
     * Coroutines from the launch helpers live in the renderer's scope, not in one tied to this
     * screen.
     */
    val scope: CoroutineScope
        get() = render.scope

    /**
     * Forwards to the renderer; subclasses may override this to handle zooming themselves.
     */
    open fun zoomOut(@IntRange(from = 1) delta: Int) {
        render.zoomOut(delta)
    }

    open fun zoomIn(@IntRange(from = 1) delta: Int) {
        render.zoomIn(delta)
    }
}
