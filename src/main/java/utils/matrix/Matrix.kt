package utils.matrix

import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

typealias Matrix2 = Matrix

/**
 * The concrete 3x3 matrix on [BaseMatrix], with android.graphics.Matrix names. Each change bumps
 * [version], the version MatrixLazy compares, and calls the change listeners.
 */
open class Matrix : BaseMatrix() {

    var version: Long = 0L
        private set

    private var listeners: MutableList<(Matrix) -> Unit>? = null

    /** The uniform scale of the matrix (length of the mapped x unit vector). */
    val scale: Float get() = hypot(getScaleX(), getSkewY())

    fun addChangeListener(listener: (Matrix) -> Unit) {
        listeners = (listeners ?: mutableListOf()).also { it += listener }
    }

    override fun onTypeChanged() {
        version++
        listeners?.forEach { it(this) }
    }

    override fun reset() = setScaleTranslate(1f, 1f, 0f, 0f)

    fun setScale(sx: Float, sy: Float) = setScaleTranslate(sx, sy, 0f, 0f)

    fun setTranslate(dx: Float, dy: Float) = setScaleTranslate(1f, 1f, dx, dy)

    /** this = a * b, so b maps first. */
    fun setConcat(a: Matrix, b: Matrix) {
        val x = a.getMat()
        val y = b.getMat()
        val r = FloatArray(9)
        for (i in 0..2) for (j in 0..2) {
            r[i * 3 + j] = x[i * 3] * y[j] + x[i * 3 + 1] * y[3 + j] + x[i * 3 + 2] * y[6 + j]
        }
        setValues(r)
    }

    fun preConcat(other: Matrix) = setConcat(this, other)

    fun postConcat(other: Matrix) = setConcat(other, this)

    fun postTranslate(dx: Float, dy: Float) = postConcat(Matrix().apply { setTranslate(dx, dy) })

    fun postScale(sx: Float, sy: Float, px: Float, py: Float) =
        postConcat(Matrix().apply { setScaleTranslate(sx, sy, px - sx * px, py - sy * py) })

    fun toMatrix33() = getMatrix33()

    // The names below are the ones the zoom and content-scale code call.
    fun translateBy(dx: Float, dy: Float) = postTranslate(dx, dy)

    fun offset(dx: Float, dy: Float) = postTranslate(dx, dy)

    fun translate(dx: Float, dy: Float) = postTranslate(dx, dy)

    fun scaleAt(sx: Float, sy: Float, px: Float, py: Float) = postScale(sx, sy, px, py)

    fun scaleAround(sx: Float, sy: Float, px: Float, py: Float) = postScale(sx, sy, px, py)

    /** Sets the scale, dropping any translation; the content-scale fits start from it. */
    fun scale(sx: Float, sy: Float) = setScale(sx, sy)

    // The names below are the ones the crop tool calls.
    fun scale(sx: Float, sy: Float, px: Float, py: Float) = postScale(sx, sy, px, py)

    fun rotate(degrees: Float, px: Float, py: Float) = postConcat(Matrix().apply { setRotate(degrees, px, py) })

    fun setRotation(degrees: Int) = setRotate(degrees.toFloat(), 0f, 0f)

    fun concat(other: Matrix) = preConcat(other)

    fun preScale(sx: Float, sy: Float, px: Float, py: Float) =
        preConcat(Matrix().apply { setScaleTranslate(sx, sy, px - sx * px, py - sy * py) })

    fun preTranslate(dx: Float, dy: Float) = preConcat(Matrix().apply { setTranslate(dx, dy) })

    /** Sets the nine values, row by row as in Matrix33.mat. */
    fun setValues(values: FloatArray) {
        values.copyInto(getMat(), 0, 0, 9)
        setTypeMask(0x80)
    }

    /** Maps [src] onto [dst]; FILL scales each axis on its own. */
    fun fitRect(src: FloatRect, dst: FloatRect, mode: Mode) {
        val sx = dst.getWidth() / src.getWidth()
        val sy = dst.getHeight() / src.getHeight()
        setScaleTranslate(sx, sy, dst.left - src.left * sx, dst.top - src.top * sy)
    }

    enum class Mode { FILL }

    fun setRotate(degrees: Float, px: Float, py: Float) {
        val rad = Math.toRadians(degrees.toDouble())
        // Quarter turns come out exact, with no 1e-17 residue in the zero terms.
        val sin = Math.sin(rad).toFloat().let { if (abs(it) < 1e-6f) 0f else it }
        val cos = Math.cos(rad).toFloat().let { if (abs(it) < 1e-6f) 0f else it }
        setValues(floatArrayOf(cos, -sin, px - cos * px + sin * py, sin, cos, py - sin * px - cos * py, 0f, 0f, 1f))
    }

    override fun computeType(): Int {
        val m = getMat()
        if (m[6] != 0f || m[7] != 0f || m[8] != 1f) return 0xF
        var mask = if (m[2] != 0f || m[5] != 0f) 1 else 0
        if (m[1] != 0f || m[3] != 0f) {
            mask = mask or 6
            if (m[0] == 0f && m[4] == 0f) mask = mask or 0x10
        } else {
            if (m[0] != 1f || m[4] != 1f) mask = mask or 2
            if (m[0] != 0f && m[4] != 0f) mask = mask or 0x10
        }
        return mask
    }

    override fun invertImpl(inverse: Matrix): Boolean {
        val m = getMat()
        val isPersp = getType() and 8 != 0
        val det = if (isPersp) {
            m[0].toDouble() * (m[4] * m[8] - m[5] * m[7]) +
                m[1].toDouble() * (m[5] * m[6] - m[3] * m[8]) +
                m[2].toDouble() * (m[3] * m[7] - m[4] * m[6])
        } else {
            m[0].toDouble() * m[4] - m[1].toDouble() * m[3]
        }
        if (abs(det) < 1e-12) return false
        val out = FloatArray(9)
        MatrixOps.invertInto(out, m, 1.0 / det, isPersp)
        inverse.setValues(out)
        return true
    }

    override fun mapRect(src: FloatRect, dst: FloatRect): Boolean {
        val pts = floatArrayOf(src.left, src.top, src.right, src.top, src.right, src.bottom, src.left, src.bottom)
        mapPoints(pts)
        dst.left = min(min(pts[0], pts[2]), min(pts[4], pts[6]))
        dst.top = min(min(pts[1], pts[3]), min(pts[5], pts[7]))
        dst.right = max(max(pts[0], pts[2]), max(pts[4], pts[6]))
        dst.bottom = max(max(pts[1], pts[3]), max(pts[5], pts[7]))
        return rectStaysRect()
    }

    /**
     * Sets the matrix that maps the first [count] points of [src] onto [dst]: 0 is identity, 1 a translate, 2 a scale
     * and rotate carrying the first segment onto the second. False when 2 source points coincide.
     */
    fun setPolyToPoly(src: FloatArray, dst: FloatArray, count: Int): Boolean {
        if (count == 0) return reset().let { true }
        if (count == 1) return setTranslate(dst[0] - src[0], dst[1] - src[1]).let { true }
        val vx = src[2] - src[0]
        val vy = src[3] - src[1]
        val wx = dst[2] - dst[0]
        val wy = dst[3] - dst[1]
        val len = vx * vx + vy * vy
        if (len == 0f) return false
        val a = (vx * wx + vy * wy) / len
        val b = (vx * wy - vy * wx) / len
        floatArrayOf(a, -b, dst[0] - (a * src[0] - b * src[1]), b, a, dst[1] - (b * src[0] + a * src[1]), 0f, 0f, 1f)
            .let(::setValues)
        return true
    }
}
