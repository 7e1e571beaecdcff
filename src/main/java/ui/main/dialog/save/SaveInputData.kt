/*
 * Save inputs: two sizes defaulting to zero, opacity defaulting to true, an optional original
 * format and a required ImageEncoder.
 */
package ui.main.dialog.save

import androidx.compose.ui.unit.IntSize
import org.jetbrains.skia.EncodedImageFormat

data class SaveInputData(
    val previewSize: IntSize = IntSize.Zero,
    val hdSize: IntSize = IntSize.Zero,
    val isOpaque: Boolean = true,
    val originalFormat: EncodedImageFormat? = null,
    val requestFactory: ImageEncoder
)
