/*
 * Models a rectangle turned about its center by an angle in degrees, with hit-testing and
 * refitting after a matrix transform. transform rebuilds the four corners from the current center,
 * size and angle, passes them through that rotation and then the given matrix, and reads the new
 * center, edge lengths and angle back from the mapped corners. contains undoes the rotation to
 * test a point against the half-extents. Equality and hashing combine angle, center and size.
 */
package controller.deleteobject.auto.detection

import androidx.compose.ui.geometry.Size
import org.jetbrains.skia.Rect
import utils.matrix.Matrix2
import utils.matrix.Point2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

class RotatedRect2(
    angle: Float,
    center: Point2,
    size: Size,

) {


    var angle = angle
        private set
        get
    val center = center
        get
    var size = size
        private set(value) {
            field = value
        }
    private var boundingRect: Rect = Rect.makeXYWH(
        center.x - size.width / 2f,
        center.y - size.height / 2f,
        size.width,
        size.height
    )

    fun transform(matrix: Matrix2): Unit {

        matrix.getType()

        val x=center.x - size.width / 2f
        val y=center.y - size.height / 2f
        val x2=center.x + size.width / 2f
        val y2=center.y + size.height / 2f

        // Corner order matters: edge 0→1 yields width and angle, edge 1→2 yields height, and the
        // midpoint of diagonal 0→2 yields the new center.
        val points = floatArrayOf(x,y,x2,y,x2,y2,x,y2)
        val tem=Matrix2()
        // Rotating first places the corners where the rectangle really sits, so the matrix acts on
        // true corners.
        tem.setRotate(angle,center.x,center.y)
        tem.mapPoints(points)
        matrix.mapPoints(points)


        val width=hypot((points[0]-points[2]).toDouble(),(points[1]-points[3]).toDouble()).toFloat()
        val height=hypot((points[2]-points[4]).toDouble(),(points[3]-points[5]).toDouble()).toFloat()

        center.set((points[0]+points[4])/2,(points[1]+points[5])/2)
        // The angle is that of the first edge, so a first edge from (0,0) to (0,4) gives
        // atan2(4,0) = 90 degrees.
        angle=Math.toDegrees(Math.atan2((points[3]-points[1]).toDouble(),(points[2]-points[0]).toDouble()).toFloat().toDouble()).toFloat()
        size= Size(width,height)

        boundingRect= Rect.makeXYWH(
            center.x - size.width / 2f,
            center.y - size.height / 2f,
            size.width,
            size.height
        )
    }


   fun contains(x:Float,y:Float):Boolean{
        // 将点 (x, y) 转换到矩形的局部坐标系中

        val relativePoint=Point2(x-center.x,y-center.y)
       // Rotating by the negative angle gives local coordinates: with angle 90, center (0,0), size
       // 4x2, point (0,1.5) maps to (1.5,0) and is inside.
       val radian=Math.toRadians(-angle.toDouble())
        val rotatedX = relativePoint.x * cos(radian) - relativePoint.y * sin(radian)
        val rotatedY = relativePoint.x * sin(radian) + relativePoint.y * cos(radian)

        // 检查点是否在矩形的范围内
        return rotatedX >= -size.width / 2f && rotatedX <= size.width / 2f &&
                rotatedY >= -size.height / 2f && rotatedY <= size.height / 2f
    }


    fun isEmpty(): Boolean = size.width <= 0f || size.height <= 0f

    override fun toString(): String {
        return "RotatedRect(angle=$angle, center=$center, size=$size)"
    }

    override fun hashCode(): Int {
        var result = angle.hashCode()
        result = 31 * result + center.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RotatedRect2) return false
        // compareTo treats NaN angles as equal, consistent with Float.hashCode in hashCode.
        if (angle.compareTo(other.angle) != 0) return false
        if (center != other.center) return false
        if (size != other.size) return false
        return true
    }


}
