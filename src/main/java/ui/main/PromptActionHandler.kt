/*
 * Maps integer action codes to editor commands: canDismiss decides whether a code is allowed, and
 * dismiss runs the matching call on MainScreenState. Both refuse everything while a dialog is
 * shown. The companion's prepareSaveData gathers what a save needs. It commits any shown overlay,
 * checks the preview, original and replayed sizes, and derives opacity from the preview. It also
 * picks the source file's format, then bundles these with an HdImageSaver.
 */
package ui.main

import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.EncodedImageFormat
import app.imagesource.MediaSource
import stack.scaffold.operation.OperationContext
import ui.main.dialog.save.SaveInputData
import ui.main.locale.ToastDismisser
import ui.painter.ImagePainter
import utils.log.Logger
import java.io.File
import kotlin.math.roundToInt

open class PromptActionHandler(private val scaffoldState: MainScreenState) :
    ToastDismisser {

    /**
     * Every state is refused while isAnyDialogShown() is true. State 0 needs no image, and states 1 to
     * 3 need one.
     */
    override fun canDismiss(state: Int): Boolean {
        if (scaffoldState.isAnyDialogShown()) return false
        // This is read once, before the when, and only codes 4 to 6 use it.
        val stackDelegateState = scaffoldState.stackDelegateState.value

        return when (state) {
            // 没有图片时允许注册快捷键
            0 -> !scaffoldState.hasImageSource.value
            // 有图片时允许放大/缩小/保存
            1, 2, 3 -> scaffoldState.hasImageSource.value
            4 -> stackDelegateState.canUndo.value
            5 -> stackDelegateState.canRedo.value
            // Code 6 is allowed only while busy, and dismiss maps it to reset.
            6 -> stackDelegateState.busy.value
            else -> false
        }
    }

    /**
     * This timestamp is shared across calls to code 1. It starts at 0, so the first call always
     * passes.
     */
    private var lastToggleTime: Long = 0

    override fun dismiss(state: Int) {
        if (scaffoldState.isAnyDialogShown()) return
        when (state) {
            0 -> {
                scaffoldState.paste(emptyArray())
            }

            // Only zoom-in is debounced. Calls within 200 ms of the last accepted one are
            // dropped, e.g. calls at 0, 150 and 250 ms run at 0 and 250.
            1 -> {
                val nowTime = System.currentTimeMillis()
                // 避免重复执行的情况
                if (nowTime - lastToggleTime < 200) return
                lastToggleTime = nowTime
                scaffoldState.zoomIn(5)
            }

            2 -> {
                scaffoldState.zoomOut(5)
            }

            3 -> {
                scaffoldState.editorState.save()
            }

            5 -> {
                scaffoldState.editorState.redo()
            }

            6 -> {
                scaffoldState.editorState.reset()
            }

            4 -> {
                scaffoldState.editorState.undo()
            }
        }
    }

    companion object {
        @JvmStatic
        suspend fun prepareSaveData(state: MainScreenState): SaveInputData {
            val controller = state.getController()
            // The overlay commit is switched onto the main dispatcher, and it finishes before the
            // image source and painter are read. A null controller skips it.
            withContext(Dispatchers.Main) {
                if (controller?.isOverlayShown == true) {
                    controller.onEnter()
                }
            }
            // Every failed check from here on throws IllegalStateException, so callers must be
            // ready to catch it instead of getting partial data.
            val input = state.getCurrentImageSource() ?: throw IllegalStateException("No image to save")
            val painter =
                state.imageLoader.currentPainter ?: throw IllegalStateException("No painter to save")
            // The painter's float size is rounded, so 799.6 x 600.2 becomes 800 x 600.
            val previewSize =
                IntSize(painter.width.roundToInt(), painter.height.roundToInt())
            if (previewSize.width <= 0 || previewSize.height <= 0) {
                throw IllegalStateException("size is zero")
            }
            val originalSize = input.getSize()
            if (originalSize.width <= 0 || originalSize.height <= 0) {
                throw IllegalStateException("size is zero")
            }
            // The undo stack holds the newest edit first; the replay starts from the oldest.
            val transformOps = state.scaffoldState.undoStack.asReversed().map {
                it.operation ?: throw IllegalStateException("operation is null")
            }
            // Only the second element of the pair returned by measureSize is used as the
            // full-resolution output size.
            val hdSize = OperationContext.measureSize(originalSize, transformOps).second
            if (hdSize.width <= 0 || hdSize.height <= 0) {
                throw IllegalStateException("size is zero")
            }
            val previewImage = ImagePainter.asImage(painter)
                ?: throw IllegalStateException("No preview image to save")
            // 判断图片是否不透明
            val isOpaque = Bitmap.makeFromImage(previewImage).computeIsOpaque()
            Logger.debug(
                "prepareSaveData previewSize: $previewSize, " +
                        "hdSize: $hdSize, isOpaque: $isOpaque"
            )
            // 根据原图文件的扩展名确定编码格式，非文件来源或未知扩展名时为 null
            val extension =
                (input.source as? MediaSource.FileSource)?.run {
                    val extension = File(this.path).extension
                    // The match is case-sensitive, so a file named photo.JPG gets a null format,
                    // just like a non-file source.
                    when (extension) {
                        "png" -> EncodedImageFormat.PNG
                        "jpg", "jpeg" -> EncodedImageFormat.JPEG
                        "heif" -> EncodedImageFormat.HEIF
                        "webp" -> EncodedImageFormat.WEBP
                        else -> null
                    }
                }

            // The saver receives the same preview, the input, the hdSize and the ordered
            // operations checked above.
            return SaveInputData(
                previewSize = previewSize,
                hdSize = hdSize,
                isOpaque = isOpaque,
                originalFormat = extension,
                requestFactory = HdImageSaver(
                    previewImage,
                    input,
                    hdSize,
                    transformOps
                )
            )
        }
    }
}
