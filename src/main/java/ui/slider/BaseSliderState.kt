/*
 * Gives slider states shared defaults: an integer range 0..100 with no steps, text shown on the
 * same 0..100 scale, no padding and no-op drag callbacks. Subclasses must supply a label and a
 * value-change handler.
 */
package ui.slider

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.StringResource

abstract class BaseSliderState {
    abstract val label: StringResource
    open val value: Long = packUnknown(0.0f)
    open val valueRange: SliderRange = IntSliderRange(0, 100)
    open val themeFactory: @Composable () -> SliderTheme = { SliderTheme.rememberDefault() }
    abstract val onValueChange: (SliderValue) -> Unit
    open val onDragStarted: () -> Unit = {}
    open val onDragEnded: () -> Unit = {}
    private val enabled: Boolean = true
    open val contentPadding: PaddingValues = PaddingValues(0.dp)
    open val textTransformer: TextTransformer = RangeTextTransformer(0..100)

}
