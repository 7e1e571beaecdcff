/*
 * Renders the stored source bitmap through an effect chosen by type code and keeps the result only
 * inside the stroked paths. setSource must run first: it resets all state, then records the
 * source, its size and the paths. renderEffect gets the effect from EffectFactory and runs
 * processSafely on a background dispatcher. applyMask then builds an ALPHA_8 mask from the paths,
 * dilates and blurs it with OpenCV, and composites it before the result is scaled to the source
 * size. Results are cached per effect until reset or releaseEffects, and releaseEffects also calls
 * onReset on every effect used.
 */
package controller.deleteobject.effect

import androidx.annotation.ColorInt
import androidx.annotation.MainThread
import androidx.compose.ui.unit.IntSize
import com.ralbenex.photoretouch.resources.drawLinePathOnCanvas
import controller.deleteobject.erase.DrawablePath
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.bytedeco.opencv.global.opencv_imgproc
import org.bytedeco.opencv.opencv_core.Mat
import org.bytedeco.opencv.opencv_core.Size
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.BlendMode
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.Image
import org.jetbrains.skia.ImageInfo
import org.jetbrains.skia.Paint
import org.jetbrains.skia.Rect
import org.jetbrains.skia.impl.Managed
import unlock.UnlockDataCache
import utils.ImageUtils
import utils.ImageUtils.scaleBitmap
import org.jetbrains.skia.ColorAlphaType
import utils.NetworkUtil

class InpaintMaskRenderer {
    private val effectFactory = EffectFactory()
    private val maskPaint = Paint()
    private val imagePaint = Paint()
    private var maskSize: IntSize = IntSize.Zero
    private var sourceBitmap: Bitmap? = null
    private val pathList = mutableListOf<DrawablePath>()
    /**
     * Rendered result per effect instance, filled only on success and emptied by reset.
     */
    private val bitmapCache = mutableMapOf<SafeEffect, Bitmap>()
    /**
     * Survives reset, so releaseEffects can still reach every effect that renderEffectCached was
     * given.
     */
    private val effectsInUse = mutableSetOf<SafeEffect>()
    /**
     * Per type code, the outcome recorded by isEffectApplied.
     */
    private val appliedEffects = mutableMapOf<Int, Boolean>()// effect -> is applied
    /**
     * Built by the first applyMask and reused until reset, so new paths only take effect through
     * setSource.
     */
    private var cachedMask: Bitmap? = null

        /**
         * Only code 1 consults UnlockDataCache and returns isExhausted for entry 0. Every other
         * code gives false.
         */
        fun isSupported(effectType: Int): Boolean {
            return when (effectType) {
                1 -> UnlockDataCache.getInstance().isExhausted(0)
                else -> false
            }
        }

        fun isLocked(effectType: Int) = isSupported(effectType)

        /**
         * For code 1, reads totalFreeTimes from entry 0 through getOrCreate. Other codes give 0.
         */
        fun getEffectLimit(effectType: Int): Int {
            return when(effectType) {
                1 -> UnlockDataCache.getInstance().getOrCreate(0).totalFreeTimes
                else -> 0
            }
        }

    init {
        maskPaint.isAntiAlias = true
        imagePaint.isAntiAlias = true
    }

    fun getEffectTypes(): List<Int> {
        return effectFactory.getEffectTypes()
    }

    fun renderMask(@ColorInt backgroundColor: Int, @ColorInt maskColor: Int, maskSize: IntSize): Bitmap {
        val newBitmap = Bitmap()
        maskPaint.reset()
        maskPaint.isAntiAlias = true
        newBitmap.allocN32Pixels(maskSize.width, maskSize.height, false)
        Canvas(newBitmap).use { canvas ->
            maskPaint.color = backgroundColor
            canvas.drawPaint(maskPaint)
            maskPaint.color = maskColor
            // Maps path coordinates from the source size to the requested size. For example, a
            // 1000x500 source rendered at 500x250 scales by 0.5 on both axes.
            canvas.scale(
                maskSize.width.toFloat() / this.maskSize.width,
                maskSize.height.toFloat() / this.maskSize.height
            )
            pathList.forEach { canvas.drawLinePathOnCanvas(it, maskPaint) }
        }
        return newBitmap
    }

    /**
     * ALPHA_8 mask with the paths drawn opaque.
     */
    private fun createFullMask(): Bitmap {
        // maskSize is zero until setSource runs and again after reset, so calling earlier throws
        // IllegalArgumentException.
        require(maskSize != IntSize.Zero) { "size is not set, please call prepare first." }
        val bitmap = Bitmap()
        val imageInfo = ImageInfo.makeA8(maskSize.width, maskSize.height)
        bitmap.allocPixels(imageInfo)
        maskPaint.reset()
        maskPaint.isAntiAlias = true
        // opaque white
        maskPaint.color = -1
        Canvas(bitmap).use { canvas ->
            pathList.forEach { canvas.drawLinePathOnCanvas(it, maskPaint) }
        }
        return bitmap
    }

    /**
     * Clear the paint to default state, and then return it.
     */
    fun getImagePaint(): Paint {
        imagePaint.reset()
        imagePaint.isAntiAlias = true
        return imagePaint
    }

    @MainThread
    fun setSource(input: Bitmap, pathList: List<DrawablePath>) {
        // Releases cached results and the mask built for any previous source before the new one is
        // recorded.
        reset()
        sourceBitmap = input
        maskSize = IntSize(input.width, input.height)
        this.pathList.clear()
        this.pathList.addAll(pathList)
    }

    /**
     * Releases the cached bitmaps and clears the source, size and paths.
     */
    @MainThread
    fun reset() {
        cachedMask?.safeClose()
        cachedMask = null
        // safeClose checks isClosed, so the loop below skips bitmaps already closed here while
        // still releasing each effect.
        bitmapCache.values.forEach { it.safeClose() }//close bitmap
        bitmapCache.forEach { (effect, bitmap) ->
            effect.release()
            bitmap.safeClose()
        }
        bitmapCache.clear()
        appliedEffects.clear()
        maskSize = IntSize.Zero
        pathList.clear()
        sourceBitmap = null
    }

    fun hasSize(): Boolean {
        return maskSize != IntSize.Zero
    }

    /**
     * Resets this renderer and every effect that has been used.
     */
    @MainThread
    fun releaseEffects() {
        reset()
        // Runs after reset, so effects are notified only once their cached bitmaps are gone.
        effectsInUse.forEach { it.onReset() }
        effectsInUse.clear()
    }

    private fun applyMask(bitmap: Bitmap): Bitmap {
        val maskBitmap = cachedMask?: createFullMask().also {
            cachedMask = it
        }
        // The blurred mask is a new Image and is closed by use after drawing.
        val snapshotMask = blurMask(maskBitmap)
        Canvas(bitmap).use { canvas ->
            val paint = getImagePaint()
            // DST_IN keeps the effect output only where the drawn mask has alpha, so pixels
            // outside the softened strokes become transparent.
            paint.blendMode = BlendMode.DST_IN
            val dr = Rect.makeWH(bitmap.width.toFloat(), bitmap.height.toFloat())
            snapshotMask.use { canvas.drawImageRect(it, dr, paint) }
            sourceBitmap?.let { source ->
                Image.makeFromBitmap(source).use { canvas.drawImageRect(it, dr, paint) }
            }
            paint.blendMode = BlendMode.SRC_OVER
        }
        return bitmap
    }

    /**
     * Get the cached Effect of this type, otherwise null is returned.
     */
    fun getEffect(effectType: Int): SafeEffect? {
        // Gives null for any type not yet created through renderEffect.
        return runCatching { effectFactory.getCached(effectType) }.getOrNull()
    }

    /**
     * For code 1, consumes one use of entry 0 and records the result. Once true is recorded, later
     * calls return false without consuming again until reset clears the map.
     */
    suspend fun isEffectApplied(effectType: Int): Boolean {
        if (appliedEffects[effectType] == true) {
            return false
        }

        return when(effectType) {
            1 -> {
                val appliedPicubInpaint = UnlockDataCache.getInstance().consume(0)
                appliedEffects[effectType] = appliedPicubInpaint
                appliedPicubInpaint
            }
            else -> false
        }
    }

    /**
     * Render the source with the specified effect, clipped by the mask.
     */
    suspend fun renderEffect(effectType: Int): Result<Bitmap> {
        // Unknown codes make getOrCreate throw, and that exception is returned as a failed Result
        // instead of propagating.
        val effect = try {
            effectFactory.getOrCreate(effectType)
        } catch (e: Exception) {
            return Result.failure(e)
        }
        return renderEffectCached(effect)
    }

    private suspend fun renderEffectCached(effect: SafeEffect): Result<Bitmap> {
        // Added before any check, so even an attempt that fails still gets onReset in
        // releaseEffects.
        effectsInUse.add(effect)
        val cache = bitmapCache[effect]
        // A cached bitmap is reused only while its native handle is valid and open.
        if (cache != null && !cache.isNull && !cache.isClosed) {
            return Result.success(cache)
        }
        val input = sourceBitmap
        if (input == null || input.isNull) {
            return Result.failure(IllegalStateException("input is null"))
        }
        // An effect whose isEnabled is true fails at once when there is no network connection.
        if (effect.isEnabled() && !NetworkUtil.hasNetworkConnection()) {
            return Result.failure(IllegalStateException("network is not connected"))
        }
        val result = withContext(Dispatchers.Default) {
            // mapCatching turns exceptions from masking or scaling into a failed Result. Scaling
            // returns the output at the source width and height.
            effect.processSafely(input, this@InpaintMaskRenderer).mapCatching {
                applyMask(it).scaleBitmap(input.width, input.height)
            }
        }
        // Failures are not stored, so the next call runs the effect again.
        result.onSuccess { bitmapCache[effect] = it }
        return result
    }

    /**
     * Check if the effect has been cached.
     */
    fun isCached(type: Int): Boolean {
        val effect = effectFactory.getCached(type) ?: return false
        return bitmapCache.containsKey(effect)
    }

    private fun blurMask(bitmap: Bitmap): Image {
        // A 5x5 rectangle dilation grows the strokes by two pixels on each side. The blur then
        // softens that edge, and a sigma of 0.0 lets OpenCV derive it from the kernel size.
        val kernelSize = Size(5, 5)
        return try {
            val mat = ImageUtils.toMatFromBitmap(bitmap, ColorType.ALPHA_8)
            val matDst = Mat()
            val kernel = opencv_imgproc.getStructuringElement(opencv_imgproc.MORPH_RECT, kernelSize)
            try {
                opencv_imgproc.dilate(mat, matDst, kernel)
                opencv_imgproc.GaussianBlur(matDst, mat, kernelSize, 0.0)
                ImageUtils.toImageWithFlags(mat, ColorType.ALPHA_8, ColorAlphaType.UNPREMUL)
            } finally {
                kernel.close()
                matDst.close()
                mat.close()
            }
        } catch (e: Exception) {
            Image.makeFromBitmap(bitmap)
        }
    }

    /**
     * Guards against closing a handle twice, which happens when reset walks the same bitmaps in
     * both loops.
     */
    private fun Managed.safeClose() {
        if (!isClosed) {
            close()
        }
    }
}
