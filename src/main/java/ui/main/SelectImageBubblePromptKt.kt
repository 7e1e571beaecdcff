package ui.main

import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Popup

/**
 * Hover tracking is attached only when isPromptEnabled is true, so the popup below can read hover
 * from this same interactionSource.
 */
fun Modifier.applyHoverable(state: BubblePromptPositionProvider): Modifier {
    return if (state.isPromptEnabled) {
        this.hoverable(state.interactionSource)
    } else {
        this
    }
}


@Composable
fun SelectImageBubblePrompt(state: BubblePromptPositionProvider) {
    // Hover state is only collected while the prompt is enabled.
    if (state.isPromptEnabled && state.interactionSource.collectIsHoveredAsState().value) {
        // The popup's placement comes from state itself, acting as the position provider.
        Popup(
            popupPositionProvider = state,
            content = {
                SelectImageBubbleComposables.surfaceComposable()
            },
        )
    }
}
