/*
 * Passes a triple of a ComposeString, an IntSize and a Boolean to the dialog state's setSize
 * together with its stored coroutine scope.
 */
package ui.main.dialog.save

import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.unit.IntSize
import org.jetbrains.skia.EncodedImageFormat
import ui.main.toast.ComposeString

internal class SizeSelectAction(
    private val state: SaveDialogState,
    private val scope: CoroutineScope
) : (Triple<ComposeString, IntSize, Boolean>) -> Unit {
    override fun invoke(triple: Triple<ComposeString, IntSize, Boolean>) = state.setSize(scope, triple)
}
