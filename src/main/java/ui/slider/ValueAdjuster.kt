/*
 * Lets a painter react to a packed slider value. SliderTheme.applyValue calls it.
 */
package ui.slider

interface ValueAdjuster {

    fun applyValue(value: Long, valueRange: SliderRange)
}
