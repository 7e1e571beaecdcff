/*
 * Picks which dialog to compose from the shared RetouchDialogState. One second after first
 * composition, it also opens the rating dialog (type 4), but only if nothing is shown and
 * RatingInitializer allows a prompt.
 */
package ui.main.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay
import app.startup.RatingInitializer
import ui.main.feedback.FeedbackApiHelper

@Composable
fun RetouchDialog(state: RetouchDialogState) {

    // Keyed on state, so the delayed check runs once per state instance and restarts only when a
    // different state object is passed.
    LaunchedEffect(state) {
        delay(1000)
        if (!state.isShown() && RatingInitializer.shouldPromptRating()) {
            state.showDialog(4)
        }
    }
    if (state.isShown()) {
        when (state.getDialogType()) {
            0 -> {
                showAboutUs(state)
            }

            1 -> {
                SettingDialog(state)
            }

            2 -> {
                // remember keeps one helper across recompositions, so FeedBackDialog and the
                // send-state tip share the same instance.
                val sendFeedback  = remember {  FeedbackApiHelper() }
                FeedBackDialog(state, onSendFeedback = sendFeedback::sendFeedback)
                sendFeedback.FeedbackSendStateTip { state.dismiss() }
            }

            3 -> {
                ConnectUsDialog(state)
            }
            4 -> { showRatingDialog{state.dismiss()} }

            else -> {}
        }
    }
}
