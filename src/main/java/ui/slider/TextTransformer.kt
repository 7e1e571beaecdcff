/*
 * Turns a slider value, given its range and min and max bounds, into display text.
 */
package ui.slider

interface TextTransformer {

    fun formatText(range: SliderRange, value: Float, min: Float, max: Float): String
}
