/*
 * Mutable 2D float point with an in-place setter and toString.
 */
package utils.matrix

data class Point2(
    var x: Float = 0f,
    var y: Float = 0f
) {
    fun set(x: Float, y: Float) {
        this.x = x
        this.y = y
    }

    override fun toString(): String = "Point(x=$x, y=$y)"
}
