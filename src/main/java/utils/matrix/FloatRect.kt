package utils.matrix

import androidx.compose.ui.geometry.Rect
import kotlin.math.roundToInt

/**
 * Mutable data class. Equality is by value, and mutators change this and return it for chaining.
 */
data class FloatRect(
    var left: Float = 0f,
    var top: Float = 0f,
    var right: Float = 0f,
    var bottom: Float = 0f
) {

    constructor(r: FloatRect) : this(r.left, r.top, r.right, r.bottom)

    /**
     * Returns true if the rectangle is empty (left >= right or top >= bottom)
     */
    val isEmpty: Boolean get() = left >= right || top >= bottom

    /**
     * @return the rectangle's width. This does not check for a valid rectangle
     * (i.e. left <= right) so the result may be negative.
     */
    fun getWidth(): Float {
        return right - left
    }

    /**
     * @return the rectangle's height. This does not check for a valid rectangle
     * (i.e. top <= bottom) so the result may be negative.
     */

    fun getHeight(): Float {
        return bottom - top
    }

    /**
     * Set the rectangle to (0,0,0,0)
     */
    fun setEmpty(): FloatRect {
        right = 0f
        left = right
        bottom = right
        top = bottom
        return this
    }


    /**
     * Offset the rectangle by adding dx to its left and right coordinates, and adding dy to its top and bottom coordinates.
     * @param dx The amount to add to the rectangle's left and right coordinates
     * @param dy The amount to add to the rectangle's top and bottom coordinates
     */
    fun offset(dx: Float, dy: Float): FloatRect {
        left += dx
        top += dy
        right += dx
        bottom += dy
        return this
    }


    /**
     * Set the rectangle's coordinates to the specified values. Note: no range
     * checking is performed, so the caller should ensure that left <= right and
     * top <= bottom.
     *
     * @param left   The X coordinate of the left side of the rectangle
     * @param top    The Y coordinate of the top of the rectangle
     * @param right  The X coordinate of the right side of the rectangle
     * @param bottom The Y coordinate of the bottom of the rectangle
     */
    operator fun set(
        left: Float, top: Float, right: Float,
        bottom: Float
    ): FloatRect {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
        return this
    }

    /**
     * Set the rectangle from its center point and size.
     */
    fun setByCenter(
        centerX: Float, centerY: Float, width: Float, height: Float
    ): FloatRect {
        // Center (10,20), size 4x6 gives (8,17,12,23). A negative size leaves left > right.
        val hw = width / 2f
        val hh = height / 2f
        left = centerX - hw
        top = centerY - hh
        right = centerX + hw
        bottom = centerY + hh
        return this
    }


    /**
     * Same result as setEmpty but returns Unit.
     */
    fun clear() {
        right = 0f
        left = right
        bottom = right
        top = bottom
    }

    /**
     * Copy the coordinates from src into this rectangle.
     *
     * @param src The rectangle whose coordinates are copied into this
     * rectangle.
     */
    fun set(src: FloatRect): FloatRect {
        left = src.left
        top = src.top
        right = src.right
        bottom = src.bottom
        return this
    }

    fun set(src: Rect): FloatRect {
        left = src.left
        top = src.top
        right = src.right
        bottom = src.bottom
        return this
    }


    /**
     * Scale the rectangle by the given scale, towards (0,0).
     *
     * @param scaleX The x amount to scale the rectangle
     * @param scaleY The y amount to scale the rectangle
     */
    fun scale(scaleX: Float, scaleY: Float): FloatRect {
        // (1,2,3,4) scaled by 2,3 gives (2,6,6,12). A negative scale swaps edge order, making
        // isEmpty true.
        left *= scaleX
        top *= scaleY
        right *= scaleX
        bottom *= scaleY
        return this
    }


    /**
     * (0,0,10,10) inset by 2,3 gives (2,3,8,7). Negative values grow the rect, and over-insetting
     * leaves it empty.
     */
    fun inset(dx: Float, dy: Float): FloatRect {
        left += dx
        top += dy
        right -= dx
        bottom -= dy
        return this
    }

    /**
     * other's fields are per-edge amounts, not a rectangle in this space.
     */
    fun inset(other: FloatRect): FloatRect {
        left += other.left
        top += other.top
        right -= other.right
        bottom -= other.bottom
        return this
    }


    /**
     * Returns true if the specified rectangle r is inside or equal to this
     * rectangle.
     */
    operator fun contains(r: FloatRect): Boolean {
        // An empty receiver contains nothing. An empty r can still count as contained.
        return (// check for empty first
            (left < right && top < bottom
                    // now check for containment
                    && this.left <= r.left && top <= r.top
                    && right >= r.right && bottom >= r.bottom))
    }

    /**
     * Half-open: points on the right or bottom edge are outside. (0,0,10,10) does not contain
     * (10,5).
     */
    fun contains(x: Float, y: Float): Boolean {
        return left < right && top < bottom
                && x >= left && x < right && y >= top && y < bottom
    }

    /**
     * Empty rects are not skipped. (0,0,1,1) union (5,5,5,5) gives (0,0,5,5).
     */
    fun union(r: FloatRect): FloatRect {
        if (r.left < left) {
            left = r.left
        }
        if (r.top < top) {
            top = r.top
        }
        if (r.right > right) {
            right = r.right
        }
        if (r.bottom > bottom) {
            bottom = r.bottom
        }
        return this
    }

    /**
     * Clamps this rectangle's edges to those of r.
     */

    fun intersect(r: FloatRect): FloatRect {
        // Disjoint inputs leave edges crossed rather than reporting failure. (0,0,2,2) with
        // (5,5,8,8) gives (5,5,2,2), and isEmpty becomes true.
        if (left < r.left) {
            left = r.left
        }
        if (top < r.top) {
            top = r.top
        }
        if (right > r.right) {
            right = r.right
        }
        if (bottom > r.bottom) {
            bottom = r.bottom
        }
        return this
    }

    /**
     * Round the rectangle's coordinates to the nearest int values.
     */
    fun round() {
        // Ties round toward positive infinity: 2.5 becomes 3 and -2.5 becomes -2. NaN throws.
        left = left.roundToInt().toFloat()
        top = top.roundToInt().toFloat()
        right = right.roundToInt().toFloat()
        bottom = bottom.roundToInt().toFloat()
    }

    override fun toString(): String = "Rect(left=$left, top=$top, right=$right, bottom=$bottom)"
}
