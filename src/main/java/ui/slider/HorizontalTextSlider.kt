/*
 * Draws a labelled horizontal slider with a text readout of its value above the track. Every
 * public entry point ends in HorizontalTextSliderWithTransformer: one unpacks a BaseSliderState,
 * and the other wraps an IntRange in a RangeTextTransformer. That function keeps one
 * TextSliderDragState across recompositions and hands it to both the readout Text and the Slider,
 * so the two share drag state. Callbacks and the packed Long value pass straight through to
 * Slider.
 */
package ui.slider

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.stringResource

/**
 * The textRange used by HorizontalTextSliderWithRange when none is given; it matches the bounds of
 * that function's default IntSliderRange(0, 100).
 */
val defaultRange = 0..100

@Composable
fun HorizontalTextSliderFromState(modifier: Modifier, state: BaseSliderState) {
    // Every field comes from the state object, except enabled, which is fixed to true, so a slider
    // built this way cannot be disabled.
    HorizontalTextSliderWithTransformer(
        modifier = modifier,
        name = stringResource(state.label),
        value = state.value,
        valueRange = state.valueRange,
        sliderTheme = state.themeFactory(),
        onValueChange = state.onValueChange,
        onStartDrag = state.onDragStarted,
        onStopDrag = state.onDragEnded,
        enabled = true,
        contentPaddingValues = state.contentPadding,
        textTransformer = state.textTransformer
    )
}

/**
 * Differs from the transformer variant only in taking a plain IntRange for the readout instead of
 * a TextTransformer.
 */
@Composable
fun HorizontalTextSliderWithRange(
    modifier: Modifier,
    name: String,
    value: Long = packUnknown(0f),
    valueRange: SliderRange = IntSliderRange(0, 100),
    sliderTheme: SliderTheme = SliderTheme.rememberDefault(),
    onValueChange: (SliderValue) -> Unit,
    onStartDrag: () -> Unit = {},
    onStopDrag: () -> Unit = {},
    enabled: Boolean = true,
    contentPaddingValues: PaddingValues = PaddingValues(0.dp),
    textRange: IntRange = defaultRange
) {
    // A new RangeTextTransformer is built on each recomposition; the drag state picks it up
    // through updateTextTransformer.
    HorizontalTextSliderWithTransformer(
        modifier = modifier,
        name = name,
        value = value,
        valueRange = valueRange,
        sliderTheme = sliderTheme,
        onValueChange = onValueChange,
        onStartDrag = onStartDrag,
        onStopDrag = onStopDrag,
        enabled = enabled,
        contentPaddingValues = contentPaddingValues,
        textTransformer = RangeTextTransformer(textRange)
    )
}

@Composable
fun HorizontalTextSliderWithTransformer(
    modifier: Modifier,
    name: String,
    value: Long = packUnknown(0f),
    valueRange: SliderRange = IntSliderRange(0, 100),
    sliderTheme: SliderTheme = SliderTheme.rememberDefault(),
    onValueChange: (SliderValue) -> Unit,
    onStartDrag: () -> Unit = {},
    onStopDrag: () -> Unit = {},
    enabled: Boolean = true,
    contentPaddingValues: PaddingValues = PaddingValues(0.dp),
    textTransformer: TextTransformer
) {
    // Recreated only when the range changes; the transformer is updated on every composition.
    val dragState = remember(valueRange) {
        // The transformer given here only seeds the state; later changes reach it through the
        // update call below.
        TextSliderDragState(valueRange, textTransformer)
    }
    // This call also passes sliderTheme. It runs before getDisplayText is read below, so the
    // readout uses this composition's theme and transformer.
    dragState.updateTextTransformer(sliderTheme, textTransformer)

    Column(
        modifier = modifier.padding(contentPaddingValues),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = name,
                color = Color(0xFF3F4555),
                fontSize = 12.sp
            )
            // The readout is taken from the drag state, not formatted from value here.
            Text(
                text = dragState.getDisplayText(),
                color = Color(0xFF3F4555),
                fontSize = 12.sp
            )
        }

        // The same dragState instance goes to the slider, which links its drag handling to the
        // readout above.
        Slider(
            modifier = Modifier,
            value = value,
            valueRange = valueRange,
            sliderTheme = sliderTheme,
            onValueChange = onValueChange,
            onStartDrag = onStartDrag,
            onStopDrag = onStopDrag,
            enabled = enabled,
            orientation = Orientation.Horizontal,
            dragState = dragState
        )
    }
}
