/*
 * Sealed result of a clipboard read: either an AWT image or a file.
 */
package utils

sealed class ClipboardPayload {
    data class Image(val image: java.awt.Image) : ClipboardPayload()
    data class File(val file: java.io.File) : ClipboardPayload()
}
