/*
 * A slider state that keeps its current packed value in Compose mutable state, so composition
 * tracks reads of value. Construction clamps the initial value into the range. After that,
 * onValueChange first tells any registered listener and then stores the value, while setValue and
 * setShowValue store it directly without notifying. Drag callbacks and the listener are plain vars
 * that their setters replace, so only the last one set is used.
 */
package ui.slider

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.StringResource
import utils.log.Logger

class MutableSliderState constructor(
    override val label: StringResource,
    initValue: Long,
    valueRange: SliderRange,
    sliderThemeFactory: @Composable () -> SliderTheme = { SliderTheme.rememberDefault() },
    contentPaddingValues: PaddingValues = PaddingValues(0.dp),
    textTransformer: RangeTextTransformer,
) : BaseSliderState() {
    private val valueRange2 = valueRange
    private val themeFactory2 = sliderThemeFactory
    private val contentPadding2 = contentPaddingValues
    private val textTransformer2 = textTransformer
    private val valueState: MutableState<SliderValue>
    // Reads through valueState, so composables that read it recompose when setValue changes it.
    override val value: Long
        get() = valueState.value.packedValue
    override val valueRange: SliderRange
        get() = valueRange2

    override val themeFactory: @Composable () -> SliderTheme
        get() = themeFactory2

    override val contentPadding: PaddingValues
        get() = contentPadding2

    override val textTransformer: TextTransformer
        get() = textTransformer2

    // The listener runs before setValue, so during its callback the state still reports the
    // previous value; the listener's Boolean result is ignored.
    override val onValueChange: (SliderValue) -> Unit = { value ->
        val packedValue = value.packedValue
        listener?.onValueChanged(this, packedValue)
        setValue(packedValue)
    }

    private var onDragStarted2: () -> Unit = {}
    override val onDragStarted: () -> Unit
        get() = onDragStarted2

    private var onDragEnded2: () -> Unit = {}
    override val onDragEnded: () -> Unit
        get() = onDragEnded2

    private var listener: ValueListener? = null
    init {
        // Keep the initial value inside the slider range
        val value = SliderValue.getValue(initValue)
        // Example: with a range of 0..100 and an unpacked initial value of 150, coerce is 100 and
        // the value is repacked with the type read from initValue; an in-range value keeps
        // initValue exactly as given.
        val coerce = value.coerceIn(valueRange2.start, valueRange2.endInclusive)
        valueState = mutableStateOf(
            SliderValue.of(
                if (coerce == value) {
                    initValue
                } else {
                    pack(SliderValue.getType(initValue), coerce)
                }
            )
        )
    }

    fun setValue(value: Long) {
        valueState.value = SliderValue.of(value)
    }

    fun setOnDragStarted(onDragStarted: () -> Unit) {
        onDragStarted2 = onDragStarted
    }

    fun setOnDragEnded(onDragEnded: () -> Unit) {
        onDragEnded2 = onDragEnded
    }

    // Wraps the lambda so it receives the packed value rewrapped with SliderValue.of; it replaces
    // any earlier listener.
    fun setListener(listener: (SliderValue) -> Unit) {
        this.listener = ValueListenerAdapter(listener)
    }

    fun setShowValue(showValue: Float) {
        // Maps a text-scale position onto the value range, e.g. 25 on text 0..100 over values
        // 0..1000 gives 250.
        val userValue = SliderDragState.scaleToRange(
            textTransformer2.start,
            textTransformer2.end,
            showValue,
            valueRange2.start,
            valueRange2.endInclusive
        )
        Logger.debug(
            "setShowValue: $showValue, $userValue",
            textTransformer2.start, textTransformer2.end,
            valueRange2.start, valueRange2.endInclusive
        )
        // Goes through setValue, so the listener set with setListener is not called for this
        // change.
        setValue(packUnknown(userValue))
    }

    interface ValueListener {
        fun onValueChanged(state: MutableSliderState, sliderValue: Long): Boolean
    }

    private class ValueListenerAdapter(private val listener: (SliderValue) -> Unit) :
        ValueListener {
        override fun onValueChanged(state: MutableSliderState, sliderValue: Long): Boolean {
            listener(SliderValue.of(sliderValue))
            return false
        }
    }

}
