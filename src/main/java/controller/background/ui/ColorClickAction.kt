/*
 * Click callback that passes its stored colour to onClickColor whenever it is invoked.
 */
package controller.background.ui

import androidx.compose.ui.graphics.Color

internal class ColorClickAction(
    private val onClickColor: (Color) -> Unit,
    private val color: Color
) : () -> Unit {
    override fun invoke() {
        onClickColor(color)
    }
}
