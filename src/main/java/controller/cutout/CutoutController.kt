/*
 * Converts a mask image into an OpenCV Mat and erodes or median-blurs it on a background
 * dispatcher while a slider is dragged. The result goes back to the MaskedDrawable as an alpha
 * image on the main thread. startHandle only queues a loader for the drawable's effective mask,
 * and the first processCutout job runs it. Conversion, processing and release all share srcMat and
 * cachedMat under synchronized(this). stopHandle ends the drag, waits for the job queued under the
 * final value, and animates the slider back to its type's original value.
 */
package controller.cutout

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateTo
import androidx.compose.ui.input.pointer.PointerType
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.bytedeco.opencv.global.opencv_imgproc
import org.bytedeco.opencv.opencv_core.Mat
import org.bytedeco.opencv.opencv_core.Size
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.Image
import org.jetbrains.skia.Paint
import ui.slider.SliderValue
import ui.slider.packUnknown
import utils.CoalescingLauncher
import utils.ImageUtils
import utils.log.Logger

/** One-click cutout controller: applies erode or median-blur processing to the mask while a slider is dragged. */
class CutoutController(private val scope: CoroutineScope) {
    /**
     * The launcher is only created when processor is first used, which includes a call to release.
     */
    private val processorLazy = lazy { CoalescingLauncher(scope) }
    private val processor by processorLazy

    /**
     * Holds the image srcMat was converted from. updateMaskSource compares against it to skip
     * reconversion, and erodeMask and blurMask return it unchanged for small kernels.
     */
    private var maskImage: Image? = null
    private var srcMat: Mat? = null
    private var cachedMat: Mat? = null
    private var invalidationCallback: (() -> Unit)? = null

    init {
        Paint().apply { this.isAntiAlias = true }
    }

    fun setInvalidationCallback(callback: () -> Unit) {
        invalidationCallback = callback
    }

    private var pendingRunnable: Runnable? = null
    private var animationState: AnimationState<*, *>? = null

    /**
     * Reuses cachedMat when it is empty or matches src in rows, columns and type. Otherwise the
     * old buffer is closed and a new empty Mat replaces it. For example, a 512x512 mask processed
     * after a 1024x1024 one gets a fresh buffer.
     */
    private fun obtainBuffer(src: Mat): Mat {
        val reusable = cachedMat?.takeIf {
            it.empty() || it.rows() == src.rows() && it.cols() == src.cols() && it.type() == src.type()
        }
        return reusable ?: Mat().also { cachedMat?.close(); cachedMat = it }
    }


    /* ---------- resource lifecycle ---------- */

    fun release() {
        processor.cancel()
        // A job already converting, eroding or blurring the mask finishes with the Mats before they
        // are closed.
        synchronized(this) {
            srcMat?.close(); srcMat = null
            cachedMat?.close(); cachedMat = null
        }
    }

    /* ---------- slider lifecycle --------- */
    private var cutoutSliderType: Int = -1

    /**
     * A start is ignored for type 0 and while the return animation is still running. The loader is
     * stored rather than run, so the mask conversion happens inside the first processing job.
     */
    fun startHandle(sliderType: Int, maskPainter: MaskedDrawable?) {
        if (sliderType == 0) {
            return
        }
        if (animationState?.isRunning == true) {
            return
        }

        cutoutSliderType = sliderType
        synchronized(this) { pendingRunnable = Runnable { updateMaskSource(maskPainter?.getEffectiveMask()) } }

    }

    fun stopHandle(
        sliderType: Int,
        sliderValue: Long,
        endCallback: () -> Unit,
        onAnimateValue: (SliderValue) -> Unit,
    ) {
        // With the type reset to -1, any later processCutout call for this drag returns false.
        cutoutSliderType = -1
        pendingRunnable = null

        if (sliderType == 0) {
            endCallback.invoke()
            return
        }
        // Both coroutines run independently: endCallback fires only after the job for the final
        // value finishes, while the animation proceeds in parallel.
        scope.launch {
            processor.joinPending(SliderValue.of(sliderValue))
            endCallback.invoke()
        }
        scope.launch {
            // The animation starts from the released value with zero velocity. Each frame is
            // packed with packUnknown, and processCutout rejects values whose pointer type is
            // Unknown.
            val sliderValueAnimationState = AnimationState(SliderValue.getValue(sliderValue), 0f)
            animationState = sliderValueAnimationState
            Logger.debug("stopHandle: ${SliderValue.getValue(sliderValue)}")
            sliderValueAnimationState.animateTo(createSliderRange(sliderType).originalValue) {
                val sliderValue = SliderValue.of(packUnknown(value))
                onAnimateValue.invoke(sliderValue)
            }
        }
    }

    /* ---------- drag processing --------- */

    fun processCutout(sliderType: Int, sliderValue: Long, maskPainter: MaskedDrawable?): Boolean {
        if (cutoutSliderType != sliderType) {
            Logger.debug("process: handlerOneClickCutoutSliderType != sliderType")
            return false
        }
        // Processing needs either a queued loader or an already converted source.
        if ((pendingRunnable == null && srcMat == null) || maskPainter == null) {
            Logger.debug("process: srcMat or maskPainter is null")
            return false
        }
        if (SliderValue.getType(sliderValue) == PointerType.Unknown) {
            return false
        }

        val combinedKey = SliderValue.of(sliderValue)


        processor.launch(combinedKey, Dispatchers.Default, CoroutineStart.DEFAULT) {
            // The loader is cleared only if it is still the one that ran, so a loader queued
            // meanwhile by startHandle is kept for the next job.
            val loader = pendingRunnable
            synchronized(this@CutoutController) { loader?.run() }
            synchronized(this@CutoutController) { if (pendingRunnable === loader) pendingRunnable = null }

            // 1 erodes the mask, 2 smooths it with a median blur
            val image = synchronized(this@CutoutController) {
                when (sliderType) {
                    1 -> erodeMask(sliderValue)
                    2 -> blurMask(sliderValue)
                    else -> null
                }
            }

            // A null image, from a missing source or an unhandled slider type, leaves the drawable
            // unchanged.
            image?.let { validPainter ->
                withContext(Dispatchers.Main) {
                    maskPainter.setMask(validPainter, false)
                    Logger.debug("process success ", SliderValue.of(sliderValue), sliderType, image)
                    notifyInvalidated()
                }
            }
        }
        return true
    }


    /* ---------- internal - special processing (background thread) --------- */

    private fun erodeMask(sliderValue: Long): Image? {
        val m = srcMat ?: return null
        // The rounded value is the side of a square kernel. A value of 4.6 gives a 5x5 erosion,
        // while 1 or less returns the unmodified mask.
        val k = SliderValue.getValue(sliderValue).roundToInt()
        if (k <= 1) return maskImage
        val dst = obtainBuffer(m)       // reuse buffer when possible
        val ks = opencv_imgproc.getStructuringElement(opencv_imgproc.MORPH_RECT, Size(k, k))
        opencv_imgproc.erode(m, dst, ks)
        ks.close()
        return ImageUtils.toImageWithFlags(dst, ColorType.ALPHA_8, ColorAlphaType.UNPREMUL)
    }

    private fun blurMask(sliderValue: Long): Image? {
        val m = srcMat ?: return null
        // Computing 2*round(v)+1 keeps the aperture odd. A value of 1 gives 3 and returns the
        // original mask, while 2.4 gives a 5x5 median.
        val kernel = (SliderValue.getValue(sliderValue).roundToInt() shl 1) + 1
        if (kernel <= 3) return maskImage
        val dst = obtainBuffer(m)       // reuse buffer when possible
        opencv_imgproc.medianBlur(m, dst, kernel)
        return ImageUtils.toImageWithFlags(dst, ColorType.ALPHA_8, ColorAlphaType.UNPREMUL)
    }

    private fun notifyInvalidated() {
        invalidationCallback?.invoke()
    }

    /**
     * A null image clears both fields. A different image replaces srcMat, and the same image keeps
     * the existing Mat.
     */
    private fun updateMaskSource(image: Image?) {
        if (image == null) {
            maskImage = null
            srcMat?.close()
            srcMat = null
            return
        }

        if (maskImage != image) {
            maskImage = image
            srcMat?.close()
            srcMat = ImageUtils.toMat(image, ColorType.ALPHA_8, ColorAlphaType.UNPREMUL)
        }
    }
}
