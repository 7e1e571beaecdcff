/*
 * Builds the default ThumbPainter. Ring thickness and thumb size are converted from dp to pixels
 * with the given density, so the sizes fit that density.
 */
package ui.slider

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

fun createDefaultThumbPainter(density: Density): ThumbPainter {
    val backgroundColor = Color(0x4D3E84FF)
    val ringColor = Color(0xFF3D73FF)
    val ringThickness = with(density) { 2.5f.dp.toPx() }
    val thumbSize = with(density) { 7.dp.toPx() }
    return ThumbPainter(backgroundColor, ringColor, ringThickness, thumbSize)
}
