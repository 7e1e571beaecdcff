package ui.main.dialog.save

import kotlinx.coroutines.CoroutineScope
import org.jetbrains.skia.EncodedImageFormat

/**
 * Unlike the format and quality actions, a size change also needs a scope, which is passed to
 * setSize.
 */
internal class SizeSelectAction(
    private val state: SaveDialogState,
    private val scope: CoroutineScope
) : (Triple<Float, String, EncodedImageFormat>) -> Unit {
    override fun invoke(triple: Triple<Float, String, EncodedImageFormat>) = state.setSize(scope, triple)
}
