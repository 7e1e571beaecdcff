/*
 * Holds the state of the save dialog: the size, format and quality option lists, the current
 * choices, and the save run itself. update() stores the caller's SaveInputData and shows the
 * dialog, and onShow() then rebuilds the options and resets the choices from that data.
 * startSave() turns the choices into a SaveRequest, asks for a target file, and encodes through
 * settings.requestFactory on the IO dispatcher behind the loading dialog. It then reports the
 * result through alerts. Set the loading and alert dialogs with their setters before saving, and
 * use awaitIdle() to read the final saveStatus once the dialog closes.
 */
package ui.main.dialog.save

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.awt.ComposeWindow
import androidx.compose.ui.unit.IntSize
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.custom
import com.ralbenex.photoretouch.resources.customSizeTooLarge
import com.ralbenex.photoretouch.resources.formatJpegDesc
import com.ralbenex.photoretouch.resources.formatPngDesc
import com.ralbenex.photoretouch.resources.formatWebpDesc
import com.ralbenex.photoretouch.resources.qualityHigh
import com.ralbenex.photoretouch.resources.qualitySecondary
import com.ralbenex.photoretouch.resources.sizeHd
import com.ralbenex.photoretouch.resources.sizeOrdinary
import com.ralbenex.photoretouch.resources.matchesResource
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.skia.EncodedImageFormat
import ui.main.dialog.DialogState
import ui.main.alert.DialogState as AlertDialogState
import ui.main.alert.DialogStateOwner
import ui.main.alert.showSaveFailed
import ui.main.alert.showSaveSuccess
import ui.main.load.LoadingDialogParameter
import ui.main.load.LoadingDialogState
import ui.main.load.LoadingDialogStateOwner
import ui.main.toast.ComposeString
import ui.main.toast.ResComposeString
import utils.ImageUtils
import utils.fileselect.FileSelector
import utils.log.Logger

/**
 * 保存对话框 状态
 */
class SaveDialogState : DialogState(), DialogStateOwner, LoadingDialogStateOwner {
    /**
     * 支持的保存格式
     */
    private val supportedFormats = listOf(
        EncodedImageFormat.JPEG,
        EncodedImageFormat.PNG,
        EncodedImageFormat.WEBP
    )

    /**
     * 输入参数 默认值
     */
    private val defaultSettings = SaveInputData(
        requestFactory = NotImplementedRequestHandler
    )

    /**
     * 图片尺寸估算器
     */
    val sizeEstimator = ResizeState()

    /**
     * Exposed as dialogState for LoadingDialogStateOwner. It stays null until setLoadingDialog is
     * called, and startSave throws IllegalStateException inside its coroutine if it is still null.
     */
    private var loadingDialog: LoadingDialogState? = null
    override val dialogState: LoadingDialogState?
        get() = loadingDialog

    /**
     * When this is null, checkSizeFits accepts an oversized custom size without asking.
     */
    private var alertDialog: AlertDialogState? = null
    override val dialogState2: AlertDialogState?
        get() = alertDialog

    fun setLoadingDialog(dialog: LoadingDialogState?) {
        loadingDialog = dialog
    }

    fun setAlertDialog(dialog: AlertDialogState?) {
        alertDialog = dialog
    }

    /**
     * 开始保存后为 true，阻止外部关闭对话框；保存结束后设置为 false
     */
    private var isSaving = false

    /**
     * 保存完成后的状态，-1 为初始值，0 表示可以关闭对话框
     */
    private var saveStatus = -1

    /**
     * While a save runs, outside dismiss requests are ignored. startSave's finally block clears
     * isSaving first and then calls dismiss itself when saveStatus is 0.
     */
    override fun dismiss() {
        Logger.debug("dismiss", isSaving)
        if (isSaving) return
        super.dismiss()
    }

    /**
     * Going back to defaultSettings also restores the encoder that always throws, so a save
     * started before the next update() ends in onSaveError.
     */
    override fun onDismiss() {
        setSettings(defaultSettings)
    }

    /**
     * 输入参数
     */
    private val settings: SaveInputData
        get() = settingsState.value


    private val settingsState = mutableStateOf(defaultSettings)

    private fun setSettings(data: SaveInputData) {
        settingsState.value = data
    }

    /**
     * The settings must be set before show(), because onShow reads hdSize, previewSize, isOpaque
     * and originalFormat from them.
     */
    fun update(data: SaveInputData) {
        setSettings(data)
        show()
    }

    /**
     * 尺寸选项
     */
    val sizeOptions = mutableStateListOf(

        Triple(
            ComposeString.fromRes(Res.string.sizeOrdinary),
            IntSize.Zero,
            false
        ),
        // 高清，尺寸不超过 2048 时在显示时移除
        Triple(
            ComposeString.fromRes(Res.string.sizeHd),
            IntSize.Zero,
            true
        ),
        Triple(
            ComposeString.fromRes(Res.string.custom),
            IntSize.Zero,
            true
        ),
    )

    /**
     * 格式选项
     */
    val formatOptions = mutableStateListOf(
        Triple(
            ComposeString.fromString(EncodedImageFormat.JPEG.name),
            EncodedImageFormat.JPEG,
            ComposeString.fromRes(Res.string.formatJpegDesc),
        ),
        Triple(
            ComposeString.fromString(EncodedImageFormat.PNG.name),
            EncodedImageFormat.PNG,
            ComposeString.fromRes(Res.string.formatPngDesc),
        ),
        Triple(
            ComposeString.fromString(EncodedImageFormat.WEBP.name),
            EncodedImageFormat.WEBP,
            ComposeString.fromRes(Res.string.formatWebpDesc),
        )
    )

    /**
     * 质量选项
     */
    val qualityOptions = mutableStateListOf(


        Triple(
            ComposeString.fromRes(Res.string.qualitySecondary),
            60,
            false
        ),
        Triple(
            ComposeString.fromRes(Res.string.qualityHigh),
            100,
            true
        ),
        Triple(
            ComposeString.fromRes(Res.string.custom),
            95,
            true
        )
    )


    /**
     * Example: with hdSize 3000x2000 the HD option is kept or inserted at index 1 with that size.
     * With 2048x1536 it is removed, since both sides are no larger than 2048.
     */
    override fun onShow() {
        val hdSize =  settings.hdSize
        // 自动 隐藏 不可用 尺寸
        val hdSizeOption = sizeOptions.firstOrNull { it.first.matchesResource(Res.string.sizeHd) }
        // 图片尺寸不超过 2048 则不显示高清选项
        if (hdSize.width <= 2048 && hdSize.height <= 2048) {
            if (hdSizeOption != null) {
                sizeOptions.remove(hdSizeOption)
            }
        } else {
            // 改变高清尺寸
            if (hdSizeOption != null) {
                // This writes to index 1 directly, which works only while the HD entry sits right
                // after the ordinary one, as it does in the initial list and after the insert
                // below.
                if (hdSizeOption.second != hdSize) {
                    // 更新高清选项尺寸
                    sizeOptions[1] = hdSizeOption.copy(second = hdSize)
                }
            } else {
                // 添加 高清选项
                sizeOptions.add(
                    1,
                    Triple(
                        ComposeString.fromRes(Res.string.sizeHd),
                        hdSize,
                        true
                    )
                )
            }
        }
        // The ordinary and custom entries both take previewSize, so a custom size chosen during
        // the last showing is dropped. The selection then goes back to the first entry, the
        // ordinary size.
        val sizeOrdinaryIndex = sizeOptions.indexOfFirst { it.first.matchesResource(Res.string.sizeOrdinary) }
        val customSizeIndex = sizeOptions.indexOfFirst { it.first.matchesResource(Res.string.custom) }
        if (sizeOrdinaryIndex != -1) {
            // 标准尺寸为预览尺寸
            sizeOptions[sizeOrdinaryIndex] = sizeOptions[sizeOrdinaryIndex].copy(second = settings.previewSize)
        }
        if (customSizeIndex != -1) {
            // 自定义尺寸默认为预览尺寸
            sizeOptions[customSizeIndex] = sizeOptions[customSizeIndex].copy(second = settings.previewSize)
        }
        //  置为 标准尺寸 作为默认选项
        selectedSize.value = sizeOptions.first()

        // 所有非 不透明背景 将 保存格式默认PNG
        var format = if (!settings.isOpaque) {
            // PNG is forced here because the image is not opaque, and PNG keeps transparency.
            EncodedImageFormat.PNG
        } else {
            // With no original format this falls back to the first entry, JPEG. If the original
            // format is not in formatOptions (for example HEIF), the lookup below finds nothing,
            // and JPEG is chosen as well.
            settings.originalFormat ?: formatOptions.first().second
        }
        // 查找设置的 原始 格式
        val origin = formatOptions.firstOrNull { it.second == format }
        selectedFormat.value = if (origin != null) {
            origin
        } else {
            formatOptions.first()
        }
        // The custom quality goes back to 95 and the selection goes back to the first entry, 60.
        // saveStatus is also reset, so awaitIdle reports -1 unless this showing ends with
        // saveStatus set to 0.
        val customQualityIndex = qualityOptions.indexOfFirst { it.first.matchesResource(Res.string.custom) }
        if (customQualityIndex != -1) {
            qualityOptions[customQualityIndex] = qualityOptions[customQualityIndex].copy(second = 95)
        }
        selectedQuality.value = qualityOptions.first()
        saveStatus = -1
    }


    /**
     * 当前选中的格式
     */
    val selectedFormat =
        mutableStateOf(
            formatOptions.first()
        )

    /**
     * 当前选中的尺寸
     */
    val selectedSize =
        mutableStateOf(
            sizeOptions.first()
        )

    /**
     * 当前选中的质量
     */
    val selectedQuality =
        mutableStateOf(
            qualityOptions.first()
        )


    /**
     * 设置格式
     */
    fun setFormat(format: Triple<ComposeString, EncodedImageFormat, ComposeString>) {
        selectedFormat.value = format
    }


    /**
     * 设置质量
     */
    fun setQuality(quality: Triple<ComposeString, Int, Boolean>) {
        // 如果是设置自定义质量的 则也同代更新所有自定义 选项
        if (quality.first.matchesResource(Res.string.custom)) {
            // 替换旧的自定义选项
            for (i in 0..qualityOptions.size - 1) {
                // Every custom entry holding a different value is replaced by the given Triple.
                // The list then shows the new value, and the selected Triple equals a list
                // element. For example, choosing custom 80 replaces the entry that held 95.
                val option = qualityOptions[i]
                if (option.first.matchesResource(Res.string.custom) && option.second != quality.second) {
                    qualityOptions[i] = quality
                }
            }
        }

        selectedQuality.value = quality
    }

    /**
     * 设置尺寸
     */
    fun setSize(scope: CoroutineScope, size: Triple<ComposeString, IntSize, Boolean>) {

        Logger.debug("setSize", size)
        val data = size.first
        // Only a resource-backed custom label takes the asynchronous path. Every other option,
        // including the HD entry, is selected at once.
        if (data is ResComposeString && data.res == Res.string.custom) {
            // 自定义尺寸
            scope.launch {
                // 计算尺寸
                val calculatedSize =
                    sizeEstimator.awaitSize(size.second)
                // 不满足已经显示了提示
                if (!checkSizeFits(calculatedSize)) return@launch
                // 更新所选尺寸选项
                if (calculatedSize.width > 0 && calculatedSize.height > 0) {
                    // indexOf compares whole Triples. If the custom entry changed while awaitSize
                    // was suspended (for example onShow reset it), the index is -1 and nothing is
                    // selected.
                    val index = sizeOptions.indexOf(size)
                    if (index != -1) {
                        val selected = sizeOptions[index].copy(
                            second = calculatedSize
                        )
                        sizeOptions[index] = selected
                        selectedSize.value = selected
                    }
                } else {
                    // 计算尺寸无效  就用原始尺寸
                    if (calculatedSize == size.second) {
                        selectedSize.value = size
                    }
                }
            }
        } else {
            selectedSize.value = size
        }
    }


    /**
     * 检查尺寸是否超过了高清尺寸，超过时显示提示并等待确认
     */
    private suspend fun checkSizeFits(newSize: IntSize): Boolean {
        // Both sides must fit within hdSize. For example, with hdSize 4000x3000, a size of
        // 4200x2000 fails on width and brings up the prompt.
        if (newSize.width <= settings.hdSize.width && newSize.height <= settings.hdSize.height) return true
        val dialog = alertDialog ?: return true
        // 显示提示
        val result =
            dialog
                .createBuilder()
                .withoutTitle()
                .setContent(Res.string.customSizeTooLarge)
                .awaitResult()
        // Only answer 1 accepts the size. Any other result leaves the selection unchanged.
        return result == 1
    }

    /**
     * 等待对话框关闭，返回保存状态
     */
    suspend fun awaitIdle(): Int = snapshotFlow { isShown() }
        .first { it == false }
        .let { saveStatus }

    /**
     * 执行保存图片
     */
    fun startSave(scope: CoroutineScope, window: ComposeWindow) {
        // 重复调用都不执行
        if (isSaving) return
        isSaving = true
        // buildRequest runs first and suspends on the file chooser. A cancelled pick throws
        // CancellationException, which skips encoding and the alerts and goes straight to the
        // finally block.
        scope.launch {
            try {
                val request = buildRequest(window)

                val dialog = dialogState ?: throw IllegalStateException("LoadingDialogState is null")
                // The loading dialog gets default parameters before the blocking encode begins.
                dialog.setParameter(LoadingDialogParameter.default)
                // tryDismiss sits in a finally block, so the loading dialog is closed even if the
                // IO work is cancelled or throws.
                val result = try {
                    withContext(Dispatchers.IO) {
                        saveImage(request)
                    }
                } finally {
                    // 隐藏等待对话框
                    dialog.tryDismiss()
                }
                // onSaveResult may set saveStatus to 0. onSaveError never changes it, so after a
                // failure the dialog stays open.
                result.onSuccess { onSaveResult(it) }.onFailure { onSaveError(it) }
            } finally {
                // 保存结束
                isSaving = false
                // This runs after isSaving is cleared, so the dismiss call is not ignored.
                if (saveStatus == 0) {
                    dismiss()
                }
            }
        }
    }

    private suspend fun buildRequest(
        mParentWindow: ComposeWindow
    ): SaveRequest {
        val size = selectedSize.value.second
        val format = selectedFormat.value.second
        // An empty custom field reports -1, which saves at the custom default, 95.
        // Clamps to 0..100 since a custom quality value may lie outside that range.
        val quality = selectedQuality.value.second.let { if (it == -1) 95 else it }.coerceIn(0, 100)
        // pickFile never returns null. Any problem ends the coroutine through cancellation
        // instead.
        val finalFile = pickFile(mParentWindow, format).absoluteFile
        return SaveRequest(size, format, quality, finalFile)
    }

    /**
     * The system save dialog; a test may put its own chooser here.
     */
    internal var fileChooser: suspend (ComposeWindow, String, Array<String>) -> File? = FileSelector::saveFile

    /**
     * Picks the target file for the chosen format.
     */
    private suspend fun pickFile(mParentWindow: ComposeWindow, format: EncodedImageFormat): File {
        try {
            // 根据格式设置 文件名
            val fileName = "Photo Retouch." + with(ImageUtils) { format.toName() }
            val fileTypes = when (format) {
                EncodedImageFormat.JPEG -> arrayOf("image/jpeg")
                EncodedImageFormat.PNG -> arrayOf("image/png")
                EncodedImageFormat.HEIF -> arrayOf("image/heif", "image/heic")
                EncodedImageFormat.WEBP -> arrayOf("image/webp")
                else -> throw IllegalArgumentException("Unknown EncodedImageFormat")
            }
            return fileChooser(mParentWindow, fileName, fileTypes)
                ?: throw NullPointerException("file is null")
        } catch (e: Exception) {
            // Any failure while picking, including a null file when the chooser returns none, is
            // rethrown as a CancellationException with the original as cause, so the launched save
            // is cancelled quietly instead of reaching onSaveError, and the finally block in
            // startSave still clears isSaving.
            throw CancellationException(e.toString()).apply { initCause(e) }
        }
    }

    /**
     * Exceptions thrown by the encoder are caught here as a failed Result. startSave passes that
     * Result on to onSaveError instead of letting it crash the coroutine.
     */
    private suspend fun saveImage(request: SaveRequest): Result<SaveOutputData> = runCatching {
        settings.requestFactory.encode(request)!!
    }

    /**
     * First it waits until the loading dialog has fully closed, then pauses 100 ms before showing
     * the success alert. If showSaveSuccess returns false, saveStatus becomes 0, and startSave
     * then dismisses this dialog, which lets awaitIdle return 0.
     */
    private suspend fun onSaveResult(result: SaveOutputData) {
        loadingDialog?.awaitDismissed()
        delay(100L)
        if (!showSaveSuccess()) {
            // 结束
            Logger.debug("openNewImage ")
            saveStatus = 0
        }

        Logger.debug("saveSuccess", result)
    }

    /**
     * It waits for the same dismissal and pause as the success path before showing the failure
     * alert. The throwable is not used here.
     */
    private suspend fun onSaveError(throwable: Throwable) {
        // 关闭等待对话框
        loadingDialog?.awaitDismissed()
        delay(100L)
        showSaveFailed()
    }

    /**
     * 默认编码器，未实现
     */
    private object NotImplementedRequestHandler : ImageEncoder {
        /**
         * Because the default encoder always throws, a save made with defaultSettings goes through
         * runCatching to onSaveError.
         */
        override suspend fun encode(request: SaveRequest): SaveOutputData {
            throw NotImplementedError("SaveRequestFactory not implemented")
        }
    }
}
