package ui.main.head

import app.imagesource.ImageSource
import kotlinx.coroutines.launch
import ui.main.MainScreenState
import ui.main.alert.confirm.showSecondConfirm

class HeadPresenter(private val state: MainScreenState) {
    /**
     * Read on every access, so each call acts on whichever delegate is current then.
     */
    private val currentState get() = state.stackDelegateState.value

    init {
        state.stackDelegateState
        state.hasImageSource
    }

    suspend fun awaitLoaded() = state.awaitLoaded()

    fun setImageSource(imageSource: ImageSource) {
        state.setImageSource(imageSource)
    }

    fun reset() = currentState.reset()

    private fun launchTask(block: suspend () -> Unit) {
        // runCatching drops any failure, so a throwing task ends quietly and never reaches the
        // scope.
        state.scope.launch { runCatching { block() } }
    }

    fun onStart() = launchTask {
        // Commit happens only when the second confirmation returns true.
        if (!showSecondConfirm(state)) return@launchTask
        currentState.commit()
    }

    fun onStop() = launchTask { currentState.redo() }

    fun onResume() = launchTask { currentState.undo() }

    fun onClose() = state.closeImage()

    fun onDispose() = launchTask { state.release() }

    fun setCompare(isCompare: Boolean) = currentState.setEnabled(isCompare)

    val isLoading get() = currentState.canUndo.value

    val isEnabled get() = currentState.canRedo.value

    val isVisible get() = currentState.busy.value

    val isFinished get() = currentState.pending.value

    val isReady get() = currentState.enabled.value

    val index get() = currentState.historySize

    val isBusy get() = state.hasImageSource.value
}
