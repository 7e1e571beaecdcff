package ui.main.load

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Type held by dialogStateLocal; each implementer exposes one LoadingDialogState.
 */
interface LoadingDialogStateOwner {
    val dialogState: LoadingDialogState?
}

/**
 * Runs [block] under this owner's loading dialog; the dialog's cancel button abandons the block
 * (a CancellationException here). Without a dialog the block runs directly.
 */
suspend fun <T> LoadingDialogStateOwner.withSuspendLoading(
    cancelDelayMillis: Duration = Duration.INFINITE,
    estimatedTime: Duration = 5.seconds,
    text: String? = null,
    block: suspend () -> T,
): T? {
    val state = dialogState ?: return block()
    state.setParameter(LoadingDialogParameter(estimatedTime, text, scrimColor, cancelDelayMillis))
    try {
        return coroutineScope {
            val work = async { block() }
            state.setOnCancel { work.cancel() }
            work.await()
        }
    } finally {
        state.setOnCancel(null)
        state.tryDismiss()
    }
}
