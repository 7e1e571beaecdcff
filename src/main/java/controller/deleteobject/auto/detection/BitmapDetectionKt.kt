/*
 * Sends an image to a remote detection service and turns the color-labelled mask it returns into a
 * DetectionResult. detectWithServer shrinks the input to at most 1024x1024 and writes it to a
 * temporary PNG. It uploads that file as a multipart form, deletes it, and passes the returned
 * mask, together with the original input size, to toDetectionResult. toDetectionResult keeps the
 * non-black colors that cover at least 1% of the mask and asks ContourDetector for one outline per
 * color. It drops colors that yielded no outline, scales the outlines back to the input size and
 * finishes with preDraw.
 */
package controller.deleteobject.auto.detection

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Color
import utils.ImageUtils
import utils.ImageUtils.scaleByLimit
import utils.ImageUtils.toPngTempFile
import utils.auth.AccessKey
import utils.auth.toRsaToken
import utils.log.Logger
import utils.matrix.Matrix2

suspend fun DetectionService.detectWithServer(
    bitmap: Bitmap, isCn: Boolean, defaultScale: Float
) = withContext(Dispatchers.IO) {
    // The token is resolved before any image work, so a missing key throws before a temp file
    // exists.
    val rsaToken = AccessKey.getAccessKey(if (isCn) 13 else 14)
        ?.toRsaToken() ?: throw RuntimeException()
    val uploadBitmap = bitmap.scaleByLimit(1024, 1024)
    // The second argument is true only when scaleByLimit returned a different object, compared by
    // reference.
    val img = uploadBitmap.toPngTempFile(uploadBitmap !== bitmap, null)
    val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("img", img.name, img.asRequestBody("image/png".toMediaType())).build()
    val detectionBitmap = try {
        process(rsaToken, body).await().bitmap
    } finally {
        img.delete()
    }
    Logger.debug("detectionBitmap", detectionBitmap)
    // The original bitmap's size is passed, not the uploaded one's, so outlines come back in the
    // caller's coordinates.
    detectionBitmap?.let { toDetectionResult(bitmap.width, bitmap.height, it, defaultScale) }
        ?: throw RuntimeException("createDetectionResult error")
}

fun toDetectionResult(inputWidth: Int, inputHeight: Int, bitmap: Bitmap, defaultScale: Float): DetectionResult {
    Logger.info("getDetectionTypes success start")
    // 像素颜色数量
    val pixelColorsMap = ContourDetector.countPixelColors(bitmap)?.toMutableMap()
    if (pixelColorsMap.isNullOrEmpty()) throw NullPointerException()
    // 过滤像素小的颜色
    val detectionTypes = run {
        // Integer division: a 1024x768 mask gives 786432 / 100 = 7864, so colors under 1% of the
        // area are dropped.
        val minCount = bitmap.width * bitmap.height / 100 // 最小像素面积
        val detectionTypes = pixelColorsMap.filter {
            // Black counts as background; sorting gives an ascending, repeatable order of types.
            it.key != Color.BLACK && it.value >= minCount
        }.keys.sorted()
        if (detectionTypes.isEmpty()) throw NullPointerException()
        detectionTypes
    }
    Logger.debug("======>")
    // 图片数据处理
    val detectionOutlines = ContourDetector.detectOutlines(bitmap, detectionTypes.toIntArray())
        ?: throw NullPointerException()
    // 清理无效的像素类型数据
    val tempDetectionTypes = detectionTypes.filter {
        detectionOutlines.any { outline -> outline.type == it }
    }
    detectionTypes.forEach { if (!detectionOutlines.any { outline -> outline.type == it }) pixelColorsMap.remove(it) }
    val detectionTypes2 = tempDetectionTypes.toIntArray()
    val detectionOutlinesMap = HashMap<Int, DetectionOutline>()
    // Each type appears at most once in detectOutlines' result, so no entry is overwritten.
    for (outline in detectionOutlines) detectionOutlinesMap[outline.type] = outline
    // 修复原始尺寸
    val detectionMatrix = Matrix2()
    // Example: a 1024x768 mask for a 2048x1536 input gives a scale of 2 on both axes.
    if (inputWidth != bitmap.width || inputHeight != bitmap.height) {
        detectionMatrix.setScale(
            inputWidth / bitmap.width.toFloat(), inputHeight / bitmap.height.toFloat()
        )
        // Outlines are changed in place before DetectionResult first builds their cached paths.
        detectionOutlinesMap.values.forEach { it.transform(detectionMatrix) }
    }
    // 绘制大图补充结果
    return DetectionResult(
        bitmap, detectionMatrix, detectionTypes2, detectionOutlinesMap, defaultScale
    ).preDraw()
}
