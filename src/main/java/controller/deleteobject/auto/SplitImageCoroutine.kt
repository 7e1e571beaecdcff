package controller.deleteobject.auto

import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.deleteObjectTip1
import com.ralbenex.photoretouch.resources.deleteObjectTip3
import com.ralbenex.photoretouch.resources.errorNetRetry
import controller.deleteobject.auto.detection.DetectionResult
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import ui.main.load.LoadingDialogState
import utils.log.Logger

/**
 * Coroutine that calls detect and handles the result.
 *
 * @param receiver The state whose cancel action cancels this coroutine's scope
 * @param resultRef Receives the detection result
 * @param controller The AutoDetectionController
 */
class SplitImageCoroutine(
    private val receiver: LoadingDialogState,
    private val resultRef: Ref.ObjectRef<Result<DetectionResult>>,
    private val controller: AutoDetectionController
) {

    suspend fun run(scope: CoroutineScope) {
        // Set cancellation action to cancel this coroutine's scope
        receiver.setOnCancel(
            CancelScopeLambda(scope)
        )

        // Run detection in a try-catch
        val result = runCatching {
            // runCatching also catches CancellationException, so a cancel from the dialog goes to
            // onFailure and shows errorNetRetry.
            controller.detect()
        }

        // On success: update detection result, set mode, and show notification
        result.onSuccess { detectionResult ->
            controller.detectionResult = detectionResult
            // Success sets mode 1 and failure sets mode 2.
            controller.autoMode = 1

            // An empty outline list still counts as success but shows noResultTip instead of
            // deleteObjectTip1.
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

            // Redraws only after the new detection result is stored.
            controller.invalidate()
        }

        // On failure: log and show error notification
        result.onFailure { err ->
            Logger.error("splitImage fail", err)
            controller.autoMode = 2
            // A NullPointerException is reported as no result; every other failure shows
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

        // Store the result
        resultRef.element = result
    }
}
