package ui.main.dialog.save

import org.jetbrains.skia.EncodedImageFormat

/**
 * Passes the chosen triple to setFormat unchanged, with no checks here.
 */
internal class FormatSelectAction(private val state: SaveDialogState) :
    (Triple<Float, String, EncodedImageFormat>) -> Unit {
    override fun invoke(triple: Triple<Float, String, EncodedImageFormat>) = state.setFormat(triple)
}
