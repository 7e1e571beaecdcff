/*
 * Holds the toast message in a MutableStateFlow, together with the duration and placement that
 * Toast reads. Each show call sets those values first and then the message, and hideMessage clears
 * the message.
 */
package ui.main.toast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.MutableStateFlow
import org.jetbrains.compose.resources.StringResource

class ToastState {
    private val messageFlow = MutableStateFlow<ComposeString>(ComposeString.empty)

    var duration: Int = 2000
        private set

    var needCenter: Boolean = false
        private set

    fun showText(message: String, needCenter: Boolean) {
        duration = 2000
        this.needCenter = needCenter
        // An empty string maps to the empty message, so it hides any current toast instead of
        // showing a blank one.
        if (message.isNotEmpty()) {
            messageFlow.value = StringComposeString(message)
        } else {
            messageFlow.value = ComposeString.empty
        }
    }

    fun showRes(message: StringResource, needCenter: Boolean) {
        showResFor(message, 2000, needCenter)
    }

    fun hideMessage() {
        messageFlow.value = ComposeString.empty
    }

    fun showResFor(message: StringResource, duration: Int, needCenter: Boolean) {
        // A duration that is zero or negative throws before any state changes, which leaves the
        // current toast as it is.
        if (duration <= 0) throw IllegalArgumentException("Duration must be greater than 0")

        this.duration = duration
        this.needCenter = needCenter

        messageFlow.value = ResComposeString(message)
    }

    @Composable
    fun produceMessage(): State<ComposeString> {
        return messageFlow.collectAsState()
    }
}
