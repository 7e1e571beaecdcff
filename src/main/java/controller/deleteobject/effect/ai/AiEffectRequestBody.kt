/*
 * Request payload holding an image string and a mask string, with queue and oss_io flags that
 * default to true.
 */
package controller.deleteobject.effect.ai

import androidx.annotation.Keep

@Keep
data class AiEffectRequestBody(
    val img: String,
    val img_mask: String,
    val queue: Boolean = true,
    val oss_io: Boolean = true,
)
