package ui.main.load

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.delay
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Default scrim for the dialog, black at 60% alpha. The parameter of the same name shadows it, so
 * the default refers to it by its full package path.
 */
val scrimColor = Color.Black.copy(alpha = 0.6f)

/**
 * Shows a dialog that back press and outside taps cannot close. It stays on screen while isLoading
 * is true and, after that, until the content reports that its animation has finished.
 */
@Composable
fun LoadingDialog(
    isLoading: Boolean,
    estimatedTime: Duration = 5.seconds,
    text: String? = null,
    scrimColor: Color = ui.main.load.scrimColor,
    cancelDelayMillis: Duration = Duration.INFINITE,
    onAnimateStart: () -> Unit = {},
    onAnimateFinish: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    // Keeps the dialog shown while the content animation is still running.
    var isShowLoadingAnimateRun by remember { mutableStateOf(false) }
    // Short estimates show the content at once, longer ones after 500 ms.
    val showDialogContent by produceState(estimatedTime < 2.seconds) {
        // The 500 ms count starts when this composable first composes, not when isLoading turns
        // true. A 5-second estimate hides the content for that first half second, while a 1-second
        // estimate starts at true.
        delay(500)
        value = true
    }
    if (isLoading || isShowLoadingAnimateRun) {
        when {
            // Until showDialogContent is true, nothing is emitted, not even the scrim.
            showDialogContent -> {
                val properties =
                    remember(scrimColor) {
                        DialogProperties(
                            dismissOnBackPress = false,
                            dismissOnClickOutside = false,
                            scrimColor = scrimColor,
                        )
                    }
                Dialog(
                    onDismissRequest = {},
                    properties = properties,
                ) {
                    Box(
                        modifier =
                            Modifier
                                .fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The start and finish callbacks set and clear the flag above before
                        // forwarding to the caller's hooks.
                        Loading.LoadingContent(
                            isLoading = isLoading,
                            estimatedTime = estimatedTime,
                            text = text,
                            cancelDelayMillis = cancelDelayMillis,
                            onCancel = onCancel,
                            onStart = {
                                isShowLoadingAnimateRun = true
                                onAnimateStart()
                            },
                            onFinished = {
                                isShowLoadingAnimateRun = false
                                onAnimateFinish()
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Drives the main overload from a LoadingDialogState. It reads visibility and parameters on each
 * composition, routes animation start and finish back into the state, and sends cancel to
 * cancelLoadingInternal.
 */
@Composable
fun LoadingDialog(state: LoadingDialogState) {
    val dialogParameter = state.getParameter()
    val isLoading = state.isShown()
    // Positional destructuring, so this order must match the parameter class's component order.
    val (estimatedTime, text, scrimColor, cancelDelayMillis) =
        dialogParameter
    LoadingDialog(
        isLoading = isLoading,
        estimatedTime = estimatedTime,
        text = text,
        scrimColor = scrimColor,
        cancelDelayMillis = cancelDelayMillis,
        onAnimateStart = { state.showLoading() },
        onAnimateFinish = {
            state.hide()
        },
        onCancel = { state.cancelLoadingInternal() },
    )
}
