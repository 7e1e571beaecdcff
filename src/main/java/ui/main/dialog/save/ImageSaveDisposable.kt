/*
 * Effect cleanup that sets the state's loading and alert dialogs to null when disposed.
 */
package ui.main.dialog.save

import androidx.compose.runtime.DisposableEffectResult

class ImageSaveDisposable(private val state: SaveDialogState) : DisposableEffectResult {
    override fun dispose() {
        state.setLoadingDialog(null)
        state.setAlertDialog(null)
    }
}
