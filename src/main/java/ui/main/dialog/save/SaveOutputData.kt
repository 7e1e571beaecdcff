/*
 * Encoder result carrying a format, an integer quality, a size and a file.
 */
package ui.main.dialog.save

import androidx.compose.ui.unit.IntSize
import java.io.File
import org.jetbrains.skia.EncodedImageFormat

data class SaveOutputData(
    val format: EncodedImageFormat,
    val quality: Int,
    val size: IntSize,
    val file: File
)
