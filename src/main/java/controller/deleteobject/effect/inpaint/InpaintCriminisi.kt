/*
 * Swaps the inpaint step for ImgProc.inpaintCriminisi; scaling, masking, locking and conversion
 * stay in InpaintBase.
 */
package controller.deleteobject.effect.inpaint

import com.ralbenex.imgproc.ImgProc
import org.bytedeco.opencv.opencv_core.Mat

class InpaintCriminisi : InpaintBase() {

	override suspend fun imgProcInpaint(inputMat: Mat, maskMat: Mat): Int {
		return ImgProc.inpaintCriminisi(inputMat, maskMat)
	}
}
