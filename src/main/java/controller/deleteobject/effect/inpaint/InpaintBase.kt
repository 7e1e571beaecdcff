/*
 * Fills masked regions of a bitmap by shrinking it to fit 1024x1024, rendering a mask at that
 * size, converting both to Mats, running the overridable imgProcInpaint hook and reading the image
 * Mat back as a bitmap.
 */
package controller.deleteobject.effect.inpaint

import androidx.compose.ui.unit.IntSize
import com.ralbenex.imgproc.ImgProc
import controller.deleteobject.effect.InpaintMaskRenderer
import controller.deleteobject.effect.SafeEffect
import org.bytedeco.opencv.opencv_core.Mat
import org.jetbrains.skia.Bitmap
import utils.ImageUtils
import utils.ImageUtils.scaleByLimit
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorType
import utils.lock.Lock
import utils.lock.SyncLock
import utils.log.Logger

open class InpaintBase : SafeEffect() {

	final override fun isEnabled(): Boolean = false

	final override suspend fun process(input: Bitmap, context: InpaintMaskRenderer): Bitmap {
		Logger.info("ImgProcInpaint name:${this::class.java.name}")
		val lock: Lock = lockLazy.value

		// The per-instance lock is tried, not awaited, so a second concurrent call on the same
		// instance fails at once.
		if (!lock.tryLock()) throw RuntimeException("lock failed")
		try {

			val limitSize = IntSize(1024, 1024)

			// 读入的数据做预处理
			val scaleInput = input.scaleByLimit(limitSize.width, limitSize.height)

			val inputMat = ImageUtils.toMatFromBitmap(scaleInput)

			// The mask is drawn at the scaled size so its pixels line up with inputMat.
			val mask = context.renderMask(
				0, 0xFFFF0000.toInt(), IntSize(
					scaleInput.width, scaleInput.height
				)
			)
			// Only a scaled copy is closed here; the caller's bitmap stays open.
			if (scaleInput !== input) {
				scaleInput.close()
			}
			val maskMat = ImageUtils.toMatFromBitmap(mask)
			mask.close()

			try {
				// A nonzero code means failure; otherwise the result is read back from inputMat.
				val code = imgProcInpaint(inputMat, maskMat)
				if (code != 0) {
					throw Exception("Inpaint failed with code $code")
				}
				val result = ImageUtils.toBitmap(inputMat, ColorType.N32, ColorAlphaType.UNPREMUL)
				Logger.debug(result.width, result.height)
				return result
			} finally {
				inputMat.release()
				maskMat.release()
			}
		} finally {
			lock.unlock()
		}
	}

	protected open suspend fun imgProcInpaint(
		inputMat: Mat, maskMat: Mat
	): Int {
		return ImgProc.inpaint(inputMat, maskMat)
	}

	private val lockLazy = lazy {
		SyncLock()
	}
}
