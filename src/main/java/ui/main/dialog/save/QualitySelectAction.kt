package ui.main.dialog.save

import org.jetbrains.skia.EncodedImageFormat

/**
 * Passes the chosen triple to setQuality unchanged, without the scope that size needs.
 */
internal class QualitySelectAction(private val state: SaveDialogState) :
    (Triple<Float, String, EncodedImageFormat>) -> Unit {
    override fun invoke(triple: Triple<Float, String, EncodedImageFormat>) = state.setQuality(triple)
}
