/*
 * Forwards a chosen format triple, an encoded image format between two ComposeString values, to
 * the dialog state's setFormat.
 */
package ui.main.dialog.save

import org.jetbrains.skia.EncodedImageFormat
import ui.main.toast.ComposeString

internal class FormatSelectAction(private val state: SaveDialogState) :
    (Triple<ComposeString, EncodedImageFormat, ComposeString>) -> Unit {
    override fun invoke(triple: Triple<ComposeString, EncodedImageFormat, ComposeString>) = state.setFormat(triple)
}
