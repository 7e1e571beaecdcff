/*
 * Keeps a dialog's shown flag in Compose snapshot state, so readers recompose when it changes.
 * show calls onShow before setting the flag, and dismiss clears it before calling onDismiss.
 */
package ui.main.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.flow.first

abstract class DialogState {

    private val isShown: MutableState<Boolean> = mutableStateOf(false)
    open val dialogProperties: DialogProperties = DialogProperties()
    fun isShown(): Boolean = isShown.value

    fun show() {
        onShow()
        isShown.value = true
    }

    protected open fun onShow() {
    }

    open fun dismiss() {
        isShown.value = false
        onDismiss()
    }

    protected open fun onDismiss() {
    }

    open suspend fun awaitDismissed() {
        if (isShown().not()) return
        // Suspends until a later snapshot change sets the flag to false. The flow's first emission
        // also catches a dismiss that happens before collection starts.
        snapshotFlow { isShown() }.first { it.not() }
    }
}
