package controller.background

import androidx.compose.ui.awt.ComposeWindow
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.imageLoadFail
import app.imagesource.MediaKind
import ui.painter.ImagePainter
import utils.fileselect.FileSelector

private class CaptureWindowCoroutine(
    private val window: ComposeWindow,
    private val owner: BackgroundController,
) {
    suspend fun run() {
        val selected = FileSelector.pickMedia(window, MediaKind.Image)
        // A cancelled picker ends here with no message.
        if (selected == null) return

        // 解码失败时提示并结束。
        val bitmap = selected.decodePreview().getOrElse {
            val message = Res.string.imageLoadFail
            owner.showRes(message)
            return
        }
        val background = ImagePainter.fromBitmap(bitmap)

        // These checks run after decoding, so with no painter or source the decoded image is
        // dropped silently.
        val painter = owner.painter ?: return
        val source = owner.source.value ?: return

        // The new image is stored with its source before it is applied.
        painter.setBackgroundFromSource(background, selected.source)
        val rotation = painter.imageRect?.rotation ?: 0f
        with(owner) {
            applyPainter(
                pendingColor = background,
                painter = painter,
                background = source,
                rotate = rotation,
            )
        }
        owner.panelState.loading.value = true
        // The picked image replaces any colour choice and any list selection.
        painter.colorState.value = null
        owner.selectedBackground.value = null

        owner.notifyChanged()
    }
}
