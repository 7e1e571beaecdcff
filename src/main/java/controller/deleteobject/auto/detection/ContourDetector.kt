/*
 * Finds, for each label color in a mask bitmap, its largest region and that color's outlines,
 * using OpenCV through JavaCPP. countPixelColors tallies exact ARGB values. detectOutlines
 * converts the bitmap to a Mat once and then calls findBlobCenterAndRect for each requested color.
 * That call refills a shared contour vector and returns the centroid and minimum-area rotated rect
 * of the biggest contour. detectOutlines then flattens every contour in the vector into x,y float
 * arrays. Native Mats are released by hand as soon as each step is done with them.
 */
package controller.deleteobject.auto.detection

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asComposeImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import org.bytedeco.javacpp.indexer.IntIndexer
import org.bytedeco.opencv.global.opencv_core
import org.bytedeco.opencv.global.opencv_imgproc
import org.bytedeco.opencv.opencv_core.Mat
import org.bytedeco.opencv.opencv_core.Point
import org.bytedeco.opencv.opencv_core.RotatedRect
import org.bytedeco.opencv.opencv_core.Scalar4i
import org.bytedeco.opencv.opencv_core.Size
import org.bytedeco.opencv.opencv_core.UMat
import org.bytedeco.opencv.opencv_core.UMatVector
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Color
import utils.ImageUtils
import utils.log.Logger
import utils.matrix.Point2
import kotlin.math.roundToInt

object ContourDetector {
    /**
     * 计算图片内各颜色像素出现的个数
     * @param bitmap Bitmap对象
     * @return 像素颜色和像素数量
     */
    @JvmStatic
    fun countPixelColors(bitmap: Bitmap?): Map<Int, Int>? {
        // A null bitmap yields null, which toDetectionResult handles the same way as an empty map.
        bitmap ?: return null
        val pixelMap = bitmap.asComposeImageBitmap().toPixelMap()
        val colorCountMap = mutableMapOf<Int, Int>()

        // The buffer holds one packed color per pixel, so the counts sum to width * height.
        for (pixel in pixelMap.buffer) {
            // 增加颜色计数
            colorCountMap[pixel] = colorCountMap.getOrDefault(pixel, 0) + 1
        }

        return colorCountMap
    }

    /**
     * 检测图片中的轮廓
     */
    fun detectOutlines(input: Bitmap, detectionTypes: IntArray): List<DetectionOutline>? {
        // An empty type list gives null rather than an empty list, and the caller throws on null.
        if (detectionTypes.isEmpty()) return null
        val mat = ImageUtils.toMatFromBitmap(input)
        val contours = UMatVector()
        val list = ArrayList<DetectionOutline>()
        for (detectionType in detectionTypes) {
            // The same contours vector is reused for every type; findContours overwrites it each
            // time.
            val offset = findBlobCenterAndRect(mat, contours, detectionType)
            // A type with no contour, or whose largest blob is under 50 in area, is skipped, so
            // the list can be shorter than detectionTypes.
            if (contours.empty() || offset == null) continue
            val (center, rotatedRectOriginal) = offset
            // Every contour of this color is converted, not just the largest one; each later
            // becomes one closed sub-path.
            val dataFloatArray = Array(contours.size().toInt()) { index ->
                val isMat = contours.get(index.toLong()).getMat(opencv_core.ACCESS_READ)
                val indexer = isMat.createIndexer<IntIndexer>()
                Logger.debug(indexer.sizes())
                val rows = isMat.rows()
                Logger.debug(rows)
                // Each contour row is one point with two channels, so index i reads row i/2,
                // channel i%2; for example, 3 points give x0,y0,x1,y1,x2,y2.
                FloatArray(rows shl 1).mapIndexed { i, _ ->
                    indexer.get((i / 2).toLong(), 0, (i % 2).toLong()).toFloat()
                }.toFloatArray().also { isMat.release() }
            }
            val point2 = Point2(center.x, center.y)
            val angle = rotatedRectOriginal.angle()
            val center2 = Point2(rotatedRectOriginal.center().x(), rotatedRectOriginal.center().y())
            val size =
                androidx.compose.ui.geometry.Size(
                    rotatedRectOriginal.size().width(),
                    rotatedRectOriginal.size().height()
                )
            val rotatedRect = RotatedRect2(angle, center2, size)
            list += DetectionOutline(detectionType, dataFloatArray, point2, rotatedRect)
        }
        // The input Mat is shared by all types and released only after the loop.
        mat.release()
        return list
    }

    private fun findBlobCenterAndRect(
        mat: Mat, contours: UMatVector, type: Int,
    ): Pair<Offset, RotatedRect>? {
        val inputImage = mat
        //  提取目标颜色的alpha
        val r = Color.getR(type)
        val g = Color.getG(type)
        val b = Color.getB(type)
        val alpha = Color.getA(type)
        val maskMat = Mat()
        //  目标颜色从rgb转bgr
        val lowerb = Mat(1, 1, opencv_core.CV_32SC4, Scalar4i(b, g, r, alpha))
        val upperb = Mat(1, 1, opencv_core.CV_32SC4, Scalar4i(b, g, r, alpha))

        //  获得目标颜色掩码
        opencv_core.inRange(inputImage, lowerb, upperb, maskMat)
        lowerb.release()
        upperb.release()
        //  使用中值滤波器,可以有效的过滤散斑噪声
        val mat3 = Mat()
        opencv_imgproc.medianBlur(maskMat, mat3, 5)
        maskMat.release()
        //  使用二值化后利于轮廓识别
        val mat2 = Mat()
        // Otsu picks the threshold itself, so the 0.0 passed here is ignored.
        opencv_imgproc.threshold(mat3, mat2, 0.0, 255.0, opencv_imgproc.THRESH_OTSU)
        mat3.release()
        //  使用形态学去除小块黑色
        val mat4 = Mat()
        val kernel = opencv_imgproc.getStructuringElement(
            opencv_imgproc.MORPH_RECT,
            Size(14, 14),
            Point(-1, -1)
        )
        // Dilating with a 14x14 rectangle anchored at its center joins nearby fragments and grows
        // each region by roughly 7 pixels per side.
        opencv_imgproc.morphologyEx(mat2, mat4, opencv_imgproc.MORPH_DILATE, kernel)
        kernel.release()
        mat2.release()
        //  基于掩码寻找目标颜色的轮廓
        opencv_imgproc.findContours(
            mat4, contours, opencv_imgproc.RETR_EXTERNAL, opencv_imgproc.CHAIN_APPROX_SIMPLE
        )
        mat4.release()
        if (contours.empty()) return null
        var maxArea = 0.0
        var maxContour: UMat? = null
        var i = 0L
        Logger.info("DetectionOutline count:${contours.size()}")
        val size = contours.size()
        // Keeps the first contour with the largest area; ties keep the earlier one.
        while (i < size) {
            val contour = contours.get(i)
            val area = opencv_imgproc.contourArea(contour)
            if (area > maxArea) {
                maxArea = area
                maxContour = contour
            }
            i += 1
        }
        // Clearing the vector ensures the caller sees no contours left over from this color.
        if (maxArea < 50) {
            contours.clear()
            return null
        }
        val moments = opencv_imgproc.moments(maxContour)
        // The centroid is m10/m00 and m01/m00, rounded to whole pixels; m00 is the contour area,
        // which is at least 50 here, so it is never zero.
        val centerPoint =
            Offset(
                (moments.m10() / moments.m00()).roundToInt().toFloat(),
                (moments.m01() / moments.m00()).roundToInt().toFloat()
            )
        // The rotated rect comes from the largest contour only, while the contours passed back
        // include all of them.
        val rotatedRectOriginal = opencv_imgproc.minAreaRect(maxContour)
        return centerPoint to rotatedRectOriginal
    }
}
