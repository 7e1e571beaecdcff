/*
 * Bundles an offset, a scale and a rotation so Compose can animate them as one value; Converter
 * maps offset x, offset y, scale and rotation to the four vector slots in that order and back.
 */
package controller.crop.math

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.ui.geometry.Offset

data class RotateAnimation(
    val offset: Offset,
    val scale: Float,
    val rotate: Float
) {
    companion object {
        val Converter = TwoWayConverter<RotateAnimation, AnimationVector4D>(
            convertToVector = { AnimationVector4D(v1 = it.offset.x, v2 = it.offset.y, v3 = it.scale, v4 = it.rotate) },
            convertFromVector = {
                RotateAnimation(
                    offset = Offset(it.v1, it.v2),
                    scale = it.v3,
                    rotate = it.v4
                )
            }
        )
    }
}
