package controller.crop.model

import com.ralbenex.photoretouch.resources.AppResources.DrawableResources
import com.ralbenex.photoretouch.resources.AppResources.StringResources
import com.ralbenex.photoretouch.resources.cropFree
import com.ralbenex.photoretouch.resources.getIconCropFree

/**
 * Zero sides mark a free ratio.
 */
class FreeCropRatio : CropRatio(
    0f, 0f,
    DrawableResources.getIconCropFree(),
    StringResources.cropFree()
) {
    /**
     * Returns 0 instead of the NaN that 0/0 would give.
     */
    override val aspectRatio: Float
        get() = 0f
}
