/*
 * Adapts MainScreenState for the head bar: queries read flags from the current stack delegate, and
 * actions either call it directly or run as logged tasks on the screen's scope. Each call re-reads
 * stackDelegateState, so it targets whichever delegate is current then.
 */
package ui.main.head

import androidx.compose.ui.awt.ComposeWindow
import app.imagesource.ImageSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import ui.main.MainScreenState
import ui.main.alert.showSecondConfirmWithResult
import utils.log.Logger

// What the head bar reads and calls.
typealias HeadState = HeadPresenter

class HeadPresenter(private val state: MainScreenState) {
    private val currentState get() = state.stackDelegateState.value

    init {
        state.stackDelegateState
        state.hasImageSource
    }

    /**
     * Suspends on the state's check; a false result makes pickImage return before any picker
     * opens.
     */
    suspend fun awaitLoaded() = state.canChangeImage()

    fun setImageSource(imageSource: ImageSource) {
        state.setImageSource(imageSource)
    }

    fun clickMoveScale() = currentState.reset()

    private fun launchTask(block: suspend () -> Unit) {
        // A throwing task is logged and ends there, so the window and its scope stay usable.
        state.scope.launch {
            runCatching { block() }.onFailure { if (it !is CancellationException) Logger.error(it, "head task failed") }
        }
    }

    fun reset() = launchTask {
        // Commits only after the user accepts the second confirmation; declining ends the task
        // unchanged.
        if (!state.showSecondConfirmWithResult()) return@launchTask
        currentState.commit()
    }

    fun redo() = launchTask { currentState.redo() }

    fun undo() = launchTask { currentState.undo() }

    fun closeImage() = state.closeImage()

    /**
     * Clearing is launched, not awaited, so it may finish after disposal returns.
     */
    fun onDispose() = launchTask { state.clearHistory() }

    fun compare(isCompare: Boolean) = currentState.setEnabled(isCompare)

    suspend fun openImage(window: ComposeWindow) = pickImage(window)

    fun exportImage() = launchTask { state.saveImageWithDialog() }

    /**
     * Reuses the export path, including its save dialog.
     */
    fun save() = exportImage()

    fun isUndoEnabled() = currentState.canUndo.value

    fun isRedoEnabled() = currentState.canRedo.value

    fun isResetEnabled() = currentState.busy.value

    fun isComparableEnabled() = currentState.pending.value

    fun ifOnlyShowCompare() = currentState.enabled.value

    fun moveScaleMode() = currentState.historySize

    fun hasImage() = state.hasImageSource.value
}
