/*
 * Input to ImageEncoder.encode: a requested size, format and integer quality, plus the file.
 */
package ui.main.dialog.save

import androidx.compose.ui.unit.IntSize
import java.io.File
import org.jetbrains.skia.EncodedImageFormat

data class SaveRequest(
    val requestSize: IntSize,
    val requestFormat: EncodedImageFormat,
    val requestQuality: Int,
    val file: File
)
