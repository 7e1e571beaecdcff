/*
 * Line geometry helpers: projectOntoLine stores in pProject the foot of the perpendicular from
 * pOut onto the line through pLine with slope k, and slope throws on vertical segments.
 */
package controller.crop.math

import utils.matrix.Point2

object GeometryUtils {
    fun projectOntoLine(
        pLine: Point2,
        k: Double,
        pOut: Point2,
        pProject: Point2
    ) {
        if (k == 0.0) {
            pProject.x = pOut.x
            pProject.y = pLine.y
            return
        }

        // Example: pLine (0,0), k 1, pOut (2,0) gives x 1, y 1.
        val x = (k * pLine.x + pOut.x / k + pOut.y - pLine.y) / (1 / k + k)
        pProject.x = x.toFloat()
        pProject.y = (-1 / k * (pProject.x - pOut.x) + pOut.y).toFloat()
    }

    @Throws(Exception::class)
    fun slope(x1: Double, y1: Double, x2: Double, y2: Double): Double {
        if (x1 == x2) {
            throw Exception("Slope is not existence,and div by zero!")
        }

        return (y2 - y1) / (x2 - x1)
    }
}
