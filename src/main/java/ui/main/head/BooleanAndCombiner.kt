/*
 * Reduces two flags to one and reports it: onCompare receives true only when both arguments are
 * true.
 */
package ui.main.head

internal operator fun BooleanAndCombiner.invoke(ifCompare: Boolean, ifCompareImage: Boolean) {
    onCompare(ifCompare && ifCompareImage)
}

internal class BooleanAndCombiner(val onCompare: (ifCompare: Boolean) -> Unit)
