/*
 * Adds text formatting to SliderDragState and serves as a value filter that a ThumbPainter can
 * call. Two derived states format through the current transformer: one for the range's original
 * value mapped to pixels, one for the live offset. updateTextTransformer must be called from
 * composition to swap the transformer and register this object on the thumb painter.
 */
package ui.slider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue

internal class TextSliderDragState(
    range: SliderRange,
    initTextTransformer: TextTransformer,
) : SliderDragState(range), (SliderValue, SliderRange) -> Boolean {
    private val transformerState = mutableStateOf(initTextTransformer)
    private val transformer by transformerState
    private val currentText: State<String> = derivedStateOf {
        val value = range.valueToPixel(range.originalValue, min, max)
        transformer.formatText(range, value, min, max)
    }
    private val displayText: State<String> = derivedStateOf {
        transformer.formatText(range, offsetState.value, min, max)
    }

    @Composable
    fun updateTextTransformer(sliderTheme: SliderTheme, transformer: TextTransformer) {
        transformerState.value = transformer
        // Keyed on the theme, the transformer and this object, so the filter is registered again
        // whenever any of them changes.
        LaunchedEffect(sliderTheme, transformer, this) {
            (sliderTheme.thumbPainter as? ThumbPainter)?.setValueFilter(this@TextSliderDragState)
        }
    }

    fun getDisplayText(): String {
        return displayText.value
    }

    // True while the displayed text still matches the text of the original value.
    override fun invoke(value: SliderValue, range: SliderRange): Boolean {
        // The result depends only on the two formatted strings. It stays true until the live
        // offset formats to different text than the original value.
        return getDisplayText() == currentText.value
    }
}
