/*
 * Composable function object that renders SaveDialogContent for the dialog state it holds.
 */
package ui.main.dialog.save

import androidx.compose.runtime.Composable

internal class SaveDialogContentLambda(private val state: SaveDialogState) {
    @Composable
    operator fun invoke() {
        SaveDialogContent(state)
    }
}
