package controller.background.ui

import androidx.compose.ui.graphics.Color

/**
 * `(Color) -> Unit` wrapper that forwards to the solid-color callback.
 */
internal class ColorClickWrapper(
    private val onClickColor: (Color) -> Unit
) : (Color) -> Unit {
    override fun invoke(color: Color) {
        // Passes the color through unchanged, with no other effect.
        onClickColor(color)
    }
}
