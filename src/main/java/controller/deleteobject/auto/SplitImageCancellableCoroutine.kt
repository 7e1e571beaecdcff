package controller.deleteobject.auto

import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.deleteObjectTip1
import com.ralbenex.photoretouch.resources.deleteObjectTip3
import com.ralbenex.photoretouch.resources.errorNetRetry
import controller.deleteobject.auto.detection.DetectionResult
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import ui.main.load.LoadingDialogState
import utils.log.Logger

/**
 * Coroutine that calls detect and handles the result with cancellation support.
 *
 * @param isCompleted AtomicBoolean to track completion
 * @param continuation CancellableContinuation to resume
 * @param controller The AutoDetectionController
 */
class SplitImageCancellableCoroutine(
    private val isCompleted: AtomicBoolean,
    private val continuation: CancellableContinuation<Result<DetectionResult>>,
    private val receiver: LoadingDialogState,
    private val controller: AutoDetectionController
) {
    /**
     * The outer runCatching only catches throws from the handling code, since detect failures are
     * caught by the inner one.
     */
    suspend fun run(scope: CoroutineScope) {
        // Failures of the handling below end up in the outer result
        val result = runCatching {
            // Run detection in a try-catch
            val detection = runCatching {
                // A failed detect is handled below and then returned as a failed Result, not
                // thrown.
                controller.detect()
            }

            // On success: update detection result, set mode, and show notification
            detection.onSuccess { detectionResult ->
                controller.detectionResult = detectionResult
                controller.autoMode = 1

                // An empty outline list is still a success but shows noResultTip.
                if (detectionResult.outlines.isNotEmpty()) {
                    controller.showResFor(
                        Res.string.deleteObjectTip1,
                        5000,
                    )
                } else {
                    controller.showResFor(
                        Res.string.deleteObjectTip3,
                        5000
                    )
                }

                controller.invalidate()
            }

            // On failure: log and show error notification
            detection.onFailure { err ->
                Logger.error("splitImage fail", err)
                controller.autoMode = 2
                // A NullPointerException is reported as no result; anything else shows
                // errorNetRetry.
                if (err is NullPointerException) {
                    controller.showResFor(
                        Res.string.deleteObjectTip3,
                        5000
                    )
                } else {
                    controller.showResFor(
                        Res.string.errorNetRetry,
                        5000
                    )
                }
            }

            // Returning the inner Result lets a failed detection reach the caller as a failure
            // even though it was already handled here.
            detection
        }

        // Resume continuation if not already completed
        if (isCompleted.compareAndSet(false, true)) {
            // Only the first completion resumes; if another path already completed, this result is
            // discarded.
            continuation.resumeWith(result)
        }
    }
}
