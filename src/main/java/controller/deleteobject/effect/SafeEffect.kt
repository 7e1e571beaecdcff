package controller.deleteobject.effect

import org.jetbrains.skia.Bitmap

/**
 * Base class for image effects
 *
 * Features:
 * - Wraps processing failures into a [Result]
 * - Ignores errors thrown while releasing resources
 */
abstract class SafeEffect {
    /**
     * Process the input image, catching any failure
     *
     * @param input The input bitmap to process
     * @param context Renders the mask used by the effect
     * @return Result containing either processed bitmap or exception
     */
    open suspend fun processSafely(
        input: Bitmap,
        context: InpaintMaskRenderer
    ): Result<Bitmap> {
        // runCatching captures any Throwable from process, so callers receive a failure Result
        // instead of an exception.
        return runCatching {
            process(input, context)
        }
    }

    /**
     * Core processing implementation to be provided by subclasses
     */
    protected abstract suspend fun process(input: Bitmap, context: InpaintMaskRenderer): Bitmap

    /**
     * Resets effect state; does nothing here
     */
    fun onReset() {
    }

    /**
     * Releases resources, ignoring any error thrown by [onRelease]
     */
    fun release() {
        // Any Throwable from subclass cleanup is discarded, so release never throws.
        try {
            onRelease()
        } catch (_: Throwable) {
        }
    }

    /**
     * Called during release phase for resource cleanup
     */
    protected open fun onRelease() {
        // Default implementation does nothing
    }

    abstract fun isEnabled(): Boolean
}
