/*
 * Provides the shared core of a 3x3 float matrix: nine values in row-major order plus a cached
 * type mask describing which kinds of transform they hold. Bit 0x80 marks the mask as stale;
 * getType and rectStaysRect then recompute it through the subclass's computeType before reading
 * it. The low four bits (1 translate, 2 scale, 4 skew, 8 perspective) index the companion's
 * function tables, so point mapping dispatches to the cheapest routine for the current matrix.
 * Subclasses supply reset, computeType, mapRect and invertImpl, and must keep the mask in step
 * with every write to the values.
 */
package utils.matrix

import org.jetbrains.skia.Matrix33

/**
 * 基础矩阵类
 * 提供矩阵的基本功能和操作
 *
 * 功能特点:
 * - 支持多种矩阵变换
 * - 类型检测优化
 */
abstract class BaseMatrix {
    /**
     * Starts as nine zeros; the init block's reset call is what makes it a valid matrix.
     */
    private val matrix33 = Matrix33(*FloatArray(9))
    private val mat: FloatArray = matrix33.mat
    /**
     * Bit layout: 0x0F transform kind, 0x10 rect-stays-rect, 0x80 needs recomputation.
     */
    private var typeMask = 0

    init {
        reset()
    }

    /**
     * 获取内部的 Matrix33 对象
     */
    fun getMatrix33(): Matrix33 = matrix33

    /**
     * 获取矩阵数组的引用
     */
    protected fun getMat(): FloatArray = mat

    /**
     * 获取矩阵类型
     */
    fun getType(): Int {
        // Recompute lazily, so matrices written without a known type pay for classification only
        // when it is asked for.
        if (typeMask and 0x80 != 0) {
            typeMask = computeType()
        }
        return typeMask and 0xF
    }

    /**
     * 判断是否是单位矩阵
     */
    fun isIdentity(): Boolean {
        return getType() == 0
    }

    /**
     * 判断是否只包含缩放和平移
     */
    fun isScaleTranslate(): Boolean {
        // True when at most the translate and scale bits are set; type 3 passes, type 5 (skew plus
        // translate) fails.
        return (getType() and 3.inv()) == 0
    }

    /**
     * 判断矩形是否会变成矩形
     */
    fun rectStaysRect(): Boolean {
        // The 0x10 bit is outside the range getType returns, so it is read here after the same
        // lazy refresh.
        if (typeMask and 0x80 != 0) {
            typeMask = computeType()
        }
        return (typeMask and 0x10) != 0
    }

    /**
     * 获取X轴缩放
     */
    fun getScaleX(): Float = mat[0]

    /**
     * 获取Y轴缩放
     */
    fun getScaleY(): Float = mat[4]

    /**
     * 获取Y轴倾斜
     */
    fun getSkewY(): Float = mat[3]

    /**
     * 获取X轴倾斜
     */
    fun getSkewX(): Float = mat[1]

    /**
     * 获取X轴平移
     */
    fun getTranslateX(): Float = mat[2]

    /**
     * 获取Y轴平移
     */
    fun getTranslateY(): Float = mat[5]

    /**
     * 设置矩阵值
     */
    fun set(matrix: Matrix) {
        System.arraycopy(matrix.getMat(), 0, mat, 0, 9)
        // getType runs first and refreshes the source's mask if it was stale, so the 0x10 bit read
        // right after it is current.
        setTypeMask(matrix.getType() or ((matrix as BaseMatrix).typeMask and 0x10))
    }

    /**
     * 重置矩阵
     */
    abstract fun reset()

    /**
     * 计算逆矩阵
     */
    fun invert(inverse: Matrix): Boolean {
        // Identity is its own inverse, so the subclass routine is skipped and always succeeds.
        return if (isIdentity()) {
            inverse.reset()
            true
        } else {
            invertImpl(inverse)
        }
    }

    /**
     * 映射点集
     */
    fun mapPoints(dst: FloatArray, src: FloatArray, count: Int) {
        MatrixOps.check(count > 0)
        // Each point takes two floats, so count 3 needs arrays of at least 6.
        MatrixOps.check(dst.size >= count shl 1 && src.size >= count shl 1)
        val func = MatrixOps.selectPtsFunc(getType())
        func(this as Matrix, dst, src, count)
    }

    /**
     * 映射点集（原地操作）
     */
    fun mapPoints(pts: FloatArray, count: Int) {
        mapPoints(pts, pts, count)
    }

    /**
     * 映射点集（原地操作）
     */
    fun mapPoints(pts: FloatArray) {
        // An odd-length array leaves its last float untouched; a one-element array gives count 0
        // and fails the check.
        mapPoints(pts, pts, pts.size / 2)
    }

    /**
     * 映射单个点
     */
    fun mapXY(x: Float, y: Float, result: Point2) {
        getMapXYFunc()(this as Matrix, x, y, result)
    }

    fun mapXY(x: Float, y: Float): Point2 {
        val result = Point2()
        mapXY(x, y, result)
        return result
    }

    /**
     * 映射矩形
     */
    abstract fun mapRect(src: FloatRect, dst: FloatRect): Boolean

    /**
     * 映射矩形（原地操作）
     */
    fun mapRect(rect: FloatRect): Boolean {
        return mapRect(rect, rect)
    }

    /**
     * 设置缩放和平移
     */
    protected fun setScaleTranslate(sx: Float, sy: Float, tx: Float, ty: Float) {
        mat[0] = sx
        mat[1] = 0f
        mat[2] = tx
        mat[3] = 0f
        mat[4] = sy
        mat[5] = ty
        mat[6] = 0f
        mat[7] = 0f
        mat[8] = 1f
        // Example: sx = sy = 2, tx = 0, ty = 5 gives 3 or 0x10 = 0x13, and getType then returns 3.
        var mask = 0
        if (sx != 1f || sy != 1f) mask = mask or 2
        if (tx != 0f || ty != 0f) mask = mask or 1
        setTypeMask(mask or 0x10)
    }

    protected abstract fun computeType(): Int

    protected fun setTypeMask(mask: Int) {
        // Accepts the bare stale marker, any combination of the five known bits, or a mask with
        // both 0x80 and 0x40 set.
        MatrixOps.check(0x80 == mask || (mask and 0x1F) == mask || (mask and 0xC0) == 0xC0)
        typeMask = mask and 0xFF
        onTypeChanged()
    }

    /**
     * 类型变更回调
     */
    protected open fun onTypeChanged() {}

    /**
     * 判断是否是已知的单位矩阵
     */
    protected fun isKnownIdentity(): Boolean {
        // Unlike isIdentity, a stale mask answers false without running computeType.
        return if (typeMask and 0x80 != 0) false else (typeMask and 0xF) == 0
    }

    /**
     * 更新平移标志
     */
    protected fun updateTranslateFlag() {
        // Writes the field directly, bypassing setTypeMask, so neither the check nor onTypeChanged
        // runs, and a stale bit stays set.
        typeMask = if (mat[2] != 0f || mat[5] != 0f) {
            typeMask or 1
        } else {
            typeMask and 1.inv()
        }
    }

    protected abstract fun invertImpl(inverse: Matrix): Boolean

    /**
     * 获取映射函数
     */
    private fun getMapXYFunc(): (Matrix, Float, Float, Point2) -> Unit {
        return MatrixOps.selectXyFunc(getType())
    }

    /**
     * 矩阵运算工具类
     */
    companion object MatrixOps {
        // 按类型掩码索引的单点映射函数
        private val XY_FUNCS: Array<(Matrix, Float, Float, Point2) -> Unit> = arrayOf(
            MatrixOps::Identity_xy,
            MatrixOps::Trans_xy,
            MatrixOps::Scale_xy,
            MatrixOps::ScaleTrans_xy,
            MatrixOps::Rot_xy,
            MatrixOps::RotTrans_xy,
            MatrixOps::Rot_xy,
            MatrixOps::RotTrans_xy,
            MatrixOps::Persp_xy,
            MatrixOps::Persp_xy,
            MatrixOps::Persp_xy,
            MatrixOps::Persp_xy,
            MatrixOps::Persp_xy,
            MatrixOps::Persp_xy,
            MatrixOps::Persp_xy,
            MatrixOps::Persp_xy
        )

        // 按类型掩码索引的点集映射函数
        private val PTS_FUNCS: Array<(Matrix, FloatArray, FloatArray, Int) -> Unit> = arrayOf(
            MatrixOps::Identity_pts,
            MatrixOps::Trans_pts,
            MatrixOps::Scale_pts,
            MatrixOps::Scale_pts,
            MatrixOps::Affine_vpts,
            MatrixOps::Affine_vpts,
            MatrixOps::Affine_vpts,
            MatrixOps::Affine_vpts,
            MatrixOps::Persp_pts,
            MatrixOps::Persp_pts,
            MatrixOps::Persp_pts,
            MatrixOps::Persp_pts,
            MatrixOps::Persp_pts,
            MatrixOps::Persp_pts,
            MatrixOps::Persp_pts,
            MatrixOps::Persp_pts
        )

        /**
         * Failed preconditions throw instead of returning, so callers never see partial results.
         */
        fun check(condition: Boolean) {
            if (!condition) throw RuntimeException("Assert failed")
        }

        /**
         * The products are formed in float and only the difference is widened to double for
         * scaling.
         */
        private fun det2(a1: Float, b: Float, c: Float, d: Float, scale: Double): Float {
            return ((a1 * b - c * d) * scale).toFloat()
        }

        /**
         * Widens to double before multiplying, keeping precision in the translation terms of an
         * affine inverse.
         */
        private fun det2Scaled(a1: Float, b: Float, c: Float, d: Float, scale: Double): Float {
            return ((a1.toDouble() * b - c.toDouble() * d) * scale).toFloat()
        }

        /**
         * Writes the adjugate of src scaled by invDet; with invDet as one over the determinant
         * this is the inverse. Example: scale 2 with x translation 4 and invDet 0.25 gives dst[0]
         * = 0.5 and dst[2] = (0*0 - 2*4)*0.25 = -2, so x maps back as 0.5x - 2.
         */
        fun invertInto(dst: FloatArray, src: FloatArray, invDet: Double, isPersp: Boolean) {
            // Later entries still read src after earlier dst entries are written, so both must be
            // separate arrays.
            check(src !== dst)
            if (isPersp) {
                dst[0] = det2(src[4], src[8], src[5], src[7], invDet)
                dst[1] = det2(src[2], src[7], src[1], src[8], invDet)
                dst[2] = det2(src[1], src[5], src[2], src[4], invDet)
                dst[3] = det2(src[5], src[6], src[3], src[8], invDet)
                dst[4] = det2(src[0], src[8], src[2], src[6], invDet)
                dst[5] = det2(src[2], src[3], src[0], src[5], invDet)
                dst[6] = det2(src[3], src[7], src[4], src[6], invDet)
                dst[7] = det2(src[1], src[6], src[0], src[7], invDet)
                dst[8] = det2(src[0], src[4], src[1], src[3], invDet)
            } else {
                dst[0] = (src[4] * invDet).toFloat()
                dst[1] = (-src[1] * invDet).toFloat()
                dst[2] = det2Scaled(src[1], src[5], src[4], src[2], invDet)
                dst[3] = (-src[3] * invDet).toFloat()
                dst[4] = (src[0] * invDet).toFloat()
                dst[5] = det2Scaled(src[3], src[2], src[0], src[5], invDet)
                dst[6] = 0f
                dst[7] = 0f
                dst[8] = 1f
            }
        }

        private fun selectXyFunc(mask: Int): (Matrix, Float, Float, Point2) -> Unit {
            // Callers pass getType(), which is already limited to 0..15, matching the 16 table
            // entries.
            check(mask and 0x1F.inv() == 0)
            return XY_FUNCS[mask and 0x1F]
        }

        private fun selectPtsFunc(mask: Int): (Matrix, FloatArray, FloatArray, Int) -> Unit {
            check(mask and 0x1F.inv() == 0)
            return PTS_FUNCS[mask and 0x1F]
        }

        private fun Identity_xy(m: Matrix, sx: Float, sy: Float, pt: Point2) {
            check(m.getType() == 0)
            pt.x = sx
            pt.y = sy
        }

        private fun Trans_xy(m: Matrix, sx: Float, sy: Float, pt: Point2) {
            val mt = m.getMat()
            check(m.getType() == 1)
            pt.x = sx + mt[2]
            pt.y = sy + mt[5]
        }

        private fun Scale_xy(m: Matrix, sx: Float, sy: Float, pt: Point2) {
            val mt = m.getMat()
            check((m.getType() and 0xE) == 2)
            check(0f == mt[2])
            check(0f == mt[5])
            pt.x = sx * mt[0]
            pt.y = sy * mt[4]
        }

        private fun ScaleTrans_xy(m: Matrix, sx: Float, sy: Float, pt: Point2) {
            val mt = m.getMat()
            check((m.getType() and 0xE) == 2)
            pt.x = sx * mt[0] + mt[2]
            pt.y = sy * mt[4] + mt[5]
        }

        private fun Rot_xy(m: Matrix, sx: Float, sy: Float, pt: Point2) {
            val mt = m.getMat()
            check((m.getType() and 0xC) == 4)
            check(0f == mt[2])
            check(0f == mt[5])
            // The translation terms are added even though the checks require them to be zero.
            pt.x = sx * mt[0] + (sy * mt[1] + mt[2])
            pt.y = sx * mt[3] + (sy * mt[4] + mt[5])
        }

        private fun RotTrans_xy(m: Matrix, sx: Float, sy: Float, pt: Point2) {
            val mt = m.getMat()
            check((m.getType() and 0xC) == 4)
            pt.x = sx * mt[0] + (sy * mt[1] + mt[2])
            pt.y = sx * mt[3] + (sy * mt[4] + mt[5])
        }

        private fun Persp_xy(m: Matrix, sx: Float, sy: Float, pt: Point2) {
            val mt = m.getMat()
            // Homogeneous coordinate; x and y are divided by it to project back to the plane.
            var w = sx * mt[6] + sy * mt[7] + mt[8]
            val x = sx * mt[0] + sy * mt[1] + mt[2]
            val y = sx * mt[3] + sy * mt[4] + mt[5]
            // A zero w leaves the multiplier at zero, so finite input maps to (0, 0) instead of
            // dividing by zero.
            if (w != 0f) w = 1f / w
            pt.x = x * w
            pt.y = y * w
        }

        private fun Identity_pts(m: Matrix, dst: FloatArray, src: FloatArray, count: Int) {
            check(m.getType() == 0)
            // In place nothing changes, so the copy is skipped when both arrays are the same.
            if (dst !== src && count > 0) {
                System.arraycopy(src, 0, dst, 0, count shl 1)
            }
        }

        private fun Trans_pts(m: Matrix, dst: FloatArray, src: FloatArray, count: Int) {
            val mt = m.getMat()
            check(m.getType() <= 1)
            val k1 = mt[2]
            val l1 = mt[5]
            var i = 0
            // Two floats per point, so the loop ends at twice the point count.
            val n = count shl 1
            while (i < n) {
                dst[i] = src[i] + k1
                dst[i + 1] = src[i + 1] + l1
                i += 2
            }
        }

        private fun Scale_pts(m: Matrix, dst: FloatArray, src: FloatArray, count: Int) {
            val mt = m.getMat()
            check(m.getType() <= 3)
            if (count > 0) {
                val k1 = mt[2]
                val l1 = mt[5]
                val g1 = mt[0]
                val h1 = mt[4]
                var i = 0
                val n = count shl 1
                while (i < n) {
                    dst[i] = src[i] * g1 + k1
                    dst[i + 1] = src[i + 1] * h1 + l1
                    i += 2
                }
            }
        }

        private fun Affine_vpts(m: Matrix, dst: FloatArray, src: FloatArray, count: Int) {
            val mt = m.getMat()
            // Only excludes pure perspective; these routines ignore the last row entirely.
            check(m.getType() != 8)
            val k1 = mt[2]
            val l1 = mt[5]
            val g1 = mt[0]
            val h1 = mt[4]
            val j1 = mt[1]
            val i2 = mt[3]
            if (count > 0) {
                var i = 0
                val n = count shl 1
                while (i < n) {
                    // x and y are saved before either output is written, which keeps the mapping
                    // correct when dst and src are the same array.
                    val f1 = src[i]
                    val f2 = src[i + 1]
                    dst[i] = f1 * g1 + f2 * j1 + k1
                    dst[i + 1] = f1 * i2 + f2 * h1 + l1
                    i += 2
                }
            }
        }

        private fun Persp_pts(m: Matrix, dst: FloatArray, src: FloatArray, count: Int) {
            val mt = m.getMat()
            if (count > 0) {
                var i = 0
                val n = count shl 1
                while (i < n) {
                    val x = src[i]
                    val y = src[i + 1]
                    // Like Persp_xy, a zero w scales the point by zero rather than dividing.
                    var w = x * mt[6] + (y * mt[7] + mt[8])
                    if (w != 0f) w = 1f / w
                    // Both outputs come from the saved x and y, so the write order does not matter
                    // for in-place mapping.
                    dst[i + 1] = (x * mt[3] + y * mt[4] + mt[5]) * w
                    dst[i] = (x * mt[0] + y * mt[1] + mt[2]) * w
                    i += 2
                }
            }
        }
    }
}
