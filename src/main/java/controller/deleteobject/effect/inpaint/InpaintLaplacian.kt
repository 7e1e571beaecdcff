/*
 * Uses ImgProc.inpaintLaplacian with true as its third argument; all other steps come from
 * InpaintBase.
 */
package controller.deleteobject.effect.inpaint

import com.ralbenex.imgproc.ImgProc
import org.bytedeco.opencv.opencv_core.Mat

class InpaintLaplacian : InpaintBase() {

	override suspend fun imgProcInpaint(inputMat: Mat, maskMat: Mat): Int {
		return ImgProc.inpaintLaplacian(inputMat, maskMat, true)
	}
}
