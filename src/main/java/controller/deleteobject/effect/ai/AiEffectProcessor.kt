/*
 * Subclasses TimeoutEffect and overrides its suspending process, which takes a source Skia bitmap
 * plus an InpaintMaskRenderer context and returns a bitmap.
 */
package controller.deleteobject.effect.ai

import controller.deleteobject.effect.InpaintMaskRenderer
import controller.deleteobject.effect.TimeoutEffect
import org.jetbrains.skia.Bitmap

class AiEffectProcessor : TimeoutEffect() {

    override suspend fun process(
        input: Bitmap,
        context: InpaintMaskRenderer,
    ): Bitmap {

        TODO()
    }
}
