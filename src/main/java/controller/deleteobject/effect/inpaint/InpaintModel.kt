/*
 * Uses ImgProc.inpaintModel with 0 as its third argument, inheriting the rest from InpaintBase.
 */
package controller.deleteobject.effect.inpaint

import com.ralbenex.imgproc.ImgProc
import org.bytedeco.opencv.opencv_core.Mat

class InpaintModel : InpaintBase() {

	override suspend fun imgProcInpaint(inputMat: Mat, maskMat: Mat): Int {
		return ImgProc.inpaintModel(inputMat, maskMat, 0)
	}
}
