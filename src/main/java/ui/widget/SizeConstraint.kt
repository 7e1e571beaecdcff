/*
 * Sealed set of three constraint kinds, Width, Height and All, each overriding the shared min with
 * a TextUnit defaulting to Unspecified, so a when over them can be exhaustive.
 */
package ui.widget

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.TextUnit

sealed class SizeConstraint(open val min: TextUnit) {

    @Immutable
    data class Width(
        override val min: TextUnit = TextUnit.Unspecified
    ) : SizeConstraint(min)

    @Immutable
    data class Height(
        override val min: TextUnit = TextUnit.Unspecified
    ) : SizeConstraint(min)

    @Immutable
    data class All(
        override val min: TextUnit = TextUnit.Unspecified
    ) : SizeConstraint(min)

}
