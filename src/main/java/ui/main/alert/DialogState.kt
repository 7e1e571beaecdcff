/*
 * Keeps an alert's content and window properties as Compose state on top of the base dialog state,
 * and records how the alert was closed. showAlert stores the parameters, changes dismissal and
 * scrim properties only when the alert asks for it, then shows the dialog. The onDismiss override
 * puts the default properties back. DialogBuilder shows the alert as soon as it is built, and
 * awaitResult suspends until dismissal and then returns 1 after confirm(), 0 after cancel(), or -1
 * for any other dismissal, because the onShow override resets the value each time.
 */
package ui.main.alert

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.DialogProperties
import ui.main.dialog.DialogState as BaseDialogState

class DialogState : BaseDialogState() {
    // -1 while unanswered, 1 after confirm(), 0 after cancel()
    private var pendingAction = -1

    /**
     * Starts from an empty builder's result, so parameter has a value before the first showAlert.
     */
    private val parameterState = mutableStateOf(AlertParameter.Builder<Nothing>().build())
    val parameter by parameterState

    /**
     * Read once at construction; onDismiss restores these so one alert's settings never reach the
     * next.
     */
    private val defaultProperties = super.dialogProperties
    private val propertiesState = mutableStateOf(defaultProperties)
    /**
     * Backed by state, so readers recompose when showAlert swaps the properties.
     */
    override val dialogProperties by propertiesState

    /**
     * Rebuilds DialogProperties with any field replaced; the other fields come from the receiver.
     */
    private fun DialogProperties.copy(
        dismissOnBackPress: Boolean = this.dismissOnBackPress,
        dismissOnClickOutside: Boolean = this.dismissOnClickOutside,
        usePlatformDefaultWidth: Boolean = this.usePlatformDefaultWidth,
        usePlatformInsets: Boolean = this.usePlatformInsets,
        scrimColor: Color = this.scrimColor,
    ) = DialogProperties(
        dismissOnBackPress = dismissOnBackPress,
        dismissOnClickOutside = dismissOnClickOutside,
        usePlatformDefaultWidth = usePlatformDefaultWidth,
        usePlatformInsets = usePlatformInsets,
        scrimColor = scrimColor,
    )

    fun showAlert(param: AlertParameter) {
        parameterState.value = param

        val scrimColor = param.scrimColor
        // Properties change only for a custom scrim or a disabled dismiss flag; with no scrim and
        // both flags true they stay as they are.
        if (scrimColor != null || !param.dismissOnBackPress || !param.dismissOnClickOutside) {
            propertiesState.value = if (scrimColor != null) {
                dialogProperties.copy(
                    dismissOnBackPress = param.dismissOnBackPress,
                    dismissOnClickOutside = param.dismissOnClickOutside,
                    scrimColor = scrimColor,
                )
            } else {
                // Without a scrim color the current scrim is kept.
                dialogProperties.copy(
                    dismissOnBackPress = param.dismissOnBackPress,
                    dismissOnClickOutside = param.dismissOnClickOutside,
                )
            }
        }
        // Shown only after both states are set, so the dialog opens with the new content.
        show()
    }

    fun createBuilder() = DialogBuilder()

    override fun onShow() {
        pendingAction = -1
    }

    override fun onDismiss() {
        propertiesState.value = defaultProperties
    }

    inner class DialogBuilder : AlertParameter.Builder<DialogBuilder>() {
        override fun build(): AlertParameter {
            // Building also shows the alert; the built parameter is still returned.
            return super.build().also { showAlert(it) }
        }

        suspend fun awaitResult(): Int {
            build()
            awaitDismissed()
            return pendingAction
        }
    }

    fun confirm() {
        // Set before dismiss() so a caller waiting in awaitResult reads 1.
        pendingAction = 1
        dismiss()
    }

    fun cancel() {
        pendingAction = 0
        dismiss()
    }
}
