/*
 * Reads the system clipboard once per call and wraps what it finds in a ClipboardPayload. Image
 * data is checked before a copied file list, and only the first listed file is returned. An empty
 * clipboard, an unsupported flavor or any exception gives null.
 */
package utils

import java.awt.Image
import java.awt.Toolkit
import java.awt.datatransfer.DataFlavor
import java.io.File
import utils.log.Logger

/**
 * 剪贴板工具类
 */
object ClipboardReader {
    fun readClipboardImage(): ClipboardPayload? {
        try {
            val clipboard = Toolkit.getDefaultToolkit().systemClipboard
            val content = clipboard.getContents(null) ?: return null

            when {
                // 优先尝试获取图片
                content.isDataFlavorSupported(DataFlavor.imageFlavor) -> {
                    val image =
                        content.getTransferData(DataFlavor.imageFlavor) as Image
                    return ClipboardPayload.Image(image)
                }

                // 如果是文件列表（即复制的文件）
                content.isDataFlavorSupported(DataFlavor.javaFileListFlavor) -> {
                    // The cast is to List<*> because getTransferData returns Object, so each
                    // element is type-checked when taken.
                    val files = content.getTransferData(DataFlavor.javaFileListFlavor) as List<*>
                    Logger.debug("getClipboardImage", "files: $files")
                    // An empty list or a first element that is not a File falls through to the
                    // null return.
                    val imageFile = files.firstOrNull() as? File
                    if (imageFile != null) {
                        return ClipboardPayload.File(imageFile)
                    }
                }

            }

        } catch (e: Exception) {
            Logger.error("getClipboardImage", e)
        }
        return null
    }
}
