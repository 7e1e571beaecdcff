/*
 * Runs each subclass's process call under a fixed 30-second coroutine timeout and wraps a thrown
 * error or timeout as a failed Result.
 */
package controller.deleteobject.effect

import kotlinx.coroutines.withTimeout
import org.jetbrains.skia.Bitmap

abstract class TimeoutEffect : SafeEffect() {
	final override fun isEnabled(): Boolean = true

	final override suspend fun processSafely(
		input: Bitmap, context: InpaintMaskRenderer
	): Result<Bitmap> {
		val timeoutMillis = 30_000L
		// With 30000 the range check passes, so this branch is the one taken.
		if (timeoutMillis > 0 && timeoutMillis < Long.MAX_VALUE) {
			return runCatching {
				withTimeout(timeoutMillis) {
					process(input, context)
				}
			}
		}
		return super.processSafely(input, context)
	}
}
