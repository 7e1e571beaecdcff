/*
 * Free crop ratio with zero sides, whose aspectRatio is fixed at 0 instead of the NaN that 0/0
 * would give.
 */
package controller.crop.model

import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.cropFree
import com.ralbenex.photoretouch.resources.iconCropFree

class FreeCropRatio : CropRatio(
    0f, 0f,
    Res.drawable.iconCropFree,
    Res.string.cropFree
) {
    override val aspectRatio: Float
        get() = 0f
}
