/*
 * Tests image-processing entry points on synthetic OpenCV images. Every inpaint variant must leave
 * unmasked pixels exactly as they were and fill masked ones close to the surrounding colour.
 * extractAlpha must matte a dark disc on a light background and return null for an empty Mat.
 */
package com.ralbenex.imgproc

import org.bytedeco.javacpp.indexer.UByteIndexer
import org.bytedeco.opencv.global.opencv_core.CV_8UC4
import org.bytedeco.opencv.global.opencv_imgproc.circle
import org.bytedeco.opencv.opencv_core.Mat
import org.bytedeco.opencv.opencv_core.Point
import org.bytedeco.opencv.opencv_core.Rect
import org.bytedeco.opencv.opencv_core.Scalar
import kotlin.math.abs
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue

class ImgProcTest {

    @Test
    fun inpaintEntriesFillOnlyTheMaskedPixelsFromTheirSurroundings() {
        // Each variant gets a freshly built image and mask and must return 0.
        val inpaints = mapOf<String, (Mat, Mat) -> Int>(
            "inpaint" to ImgProc::inpaint,
            "inpaintCriminisi" to ImgProc::inpaintCriminisi,
            "inpaintLaplacian" to { image, mask -> ImgProc.inpaintLaplacian(image, mask, true) },
            "inpaintModel" to { image, mask -> ImgProc.inpaintModel(image, mask, 0) },
        )
        for ((name, inpaint) in inpaints) {
            // A grey-blue photo with a black blemish, and the mask drawn in opaque red over it, as the app renders it.
            val image = Mat(64, 64, CV_8UC4, Scalar(200.0, 150.0, 100.0, 255.0))
            image.apply(Rect(24, 24, 12, 12)).put(Scalar(0.0, 0.0, 0.0, 255.0))
            val mask = Mat(64, 64, CV_8UC4, Scalar(0.0, 0.0, 0.0, 0.0))
            // The mask covers 22..37 on each axis, two pixels past the black blemish at 24..35, so
            // no black edge is left for a fill to copy.
            mask.apply(Rect(22, 22, 16, 16)).put(Scalar(0.0, 0.0, 255.0, 255.0))
            val before = image.clone()

            assertEquals(0, inpaint(image, mask), name)
            val (now, old, masked) = listOf(image, before, mask).map { it.createIndexer<UByteIndexer>() }
            for (y in 0L until 64) for (x in 0L until 64) for (c in 0L until 4) {
                // Only the mask's alpha decides. Where it is zero, pixels must match the copy
                // exactly; elsewhere each channel must be within 8 of the background
                // (200,150,100,255).
                if (masked.get(y, x, 3) == 0) {
                    assertEquals(old.get(y, x, c), now.get(y, x, c), "$name ($x,$y)")
                } else {
                    assertTrue(abs(now.get(y, x, c) - intArrayOf(200, 150, 100, 255)[c.toInt()]) <= 8, "$name ($x,$y)")
                }
            }
        }
    }

    @Test
    fun extractAlphaMattesTheDarkShapeOnALightBackground() {
        val image = Mat(96, 96, CV_8UC4, Scalar(235.0, 235.0, 235.0, 255.0))
        circle(image, Point(48, 48), 26, Scalar(40.0, 30.0, 30.0, 255.0), -1, 8, 0)

        val alpha = ImgProc.extractAlpha(image)!!.createIndexer<UByteIndexer>()
        // The centre and a point about 11 px from it both lie inside the radius-26 disc.
        assertTrue(alpha.get(48, 48) > 200 && alpha.get(40, 56) > 200)
        for (i in 0L until 96L) {
            // Every border pixel lies at least 22 px outside the disc and must read as background.
            assertTrue(alpha.get(0, i) < 50 && alpha.get(95, i) < 50 && alpha.get(i, 0) < 50 && alpha.get(i, 95) < 50)
        }
        // A failed segmentation gives null, which the cutout turns into its retry dialog.
        assertNull(ImgProc.extractAlpha(Mat()))
    }
}
