/*
 * Passes a triple of a ComposeString, an integer quality and a Boolean unchanged to the dialog
 * state's setQuality.
 */
package ui.main.dialog.save

import org.jetbrains.skia.EncodedImageFormat
import ui.main.toast.ComposeString

internal class QualitySelectAction(private val state: SaveDialogState) :
    (Triple<ComposeString, Int, Boolean>) -> Unit {
    override fun invoke(triple: Triple<ComposeString, Int, Boolean>) = state.setQuality(triple)
}
