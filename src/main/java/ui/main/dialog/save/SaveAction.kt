/*
 * Binds a coroutine scope and Compose window so a plain call runs the dialog state's startSave.
 */
package ui.main.dialog.save

import androidx.compose.ui.awt.ComposeWindow
import kotlinx.coroutines.CoroutineScope

internal class SaveAction(
    private val state: SaveDialogState,
    private val scope: CoroutineScope,
    private val window: ComposeWindow
) : () -> Unit {
    override fun invoke() = state.startSave(scope, window)
}
