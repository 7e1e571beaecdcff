/*
 * Keeps one reusable outline path for a shape and rebuilds it only when the size, layout direction
 * or shape differs from the last call. The same Path object is reset and refilled, so anyone
 * holding path sees the new outline.
 */
package utils.popup

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal data class DashBorderCache(
    val path: Path = Path(),
    var lastSize: Size? = null,
    var lastLayoutDirection: LayoutDirection? = null,
    var lastShape: Shape? = null,
) {

    fun update(density: Density,size: Size,layoutDirection: LayoutDirection,shape: Shape){
        // All three cached values start as null, so the first call always builds the path.
        if (size != lastSize || layoutDirection != lastLayoutDirection || shape != lastShape){
            lastSize = size
            lastLayoutDirection = layoutDirection
            lastShape = shape
            val outline = shape.createOutline(size, layoutDirection, density)
            path.reset()
            path.addOutline(outline)
        }
    }
}
