/*
 * Holds twelve colors covering a checked and an unchecked state, each with enabled and disabled
 * background, content and border colors. outlinedButtonColors picks one state by the check flag
 * and hands its background and content pairs to Material ButtonColors, which then chooses between
 * enabled and disabled itself. Border colors are not part of ButtonColors, so borderStroke chooses
 * them directly from both flags, and contentColor offers the same content choice as a plain value
 * outside ButtonColors. equals and hashCode both cover all twelve fields, so two instances built
 * from the same colors compare equal.
 */
package ui.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Every field is a private val set only in the constructor, so an instance never changes after
 * creation.
 */
@Immutable
class OutlinedCheckButtonColors(
    private val checkBackgroundColor: Color,
    private val checkContentColor: Color,
    private val checkBorderColor: Color,
    private val checkDisabledBackgroundColor: Color,
    private val checkDisabledContentColor: Color,
    private val checkDisabledBorderColor: Color,
    private val uncheckBackgroundColor: Color,
    private val uncheckContentColor: Color,
    private val uncheckBorderColor: Color,
    private val uncheckDisabledBackgroundColor: Color,
    private val uncheckDisabledContentColor: Color,
    private val uncheckDisabledBorderColor: Color,
) {

    @Composable
    @Stable
    fun outlinedButtonColors(check: Boolean): ButtonColors {
        // Only the check flag picks the set; for example, check = true with a disabled button ends
        // up showing checkDisabledBackgroundColor and checkDisabledContentColor through
        // ButtonColors.
        return if (check) {
            ButtonDefaults.buttonColors(
                backgroundColor = checkBackgroundColor,
                contentColor = checkContentColor,
                disabledBackgroundColor = checkDisabledBackgroundColor,
                disabledContentColor = checkDisabledContentColor
            )
        } else {
            ButtonDefaults.buttonColors(
                backgroundColor = uncheckBackgroundColor,
                contentColor = uncheckContentColor,
                disabledBackgroundColor = uncheckDisabledBackgroundColor,
                disabledContentColor = uncheckDisabledContentColor
            )
        }
    }


    /**
     * Both flags select one of four border colors at a fixed 1dp width; check = false and enabled
     * = false gives uncheckDisabledBorderColor.
     */
    @Stable
    fun borderStroke(check: Boolean, enabled: Boolean): BorderStroke {
        return if (check) {
            if (enabled) {
                // 1.0f.dp and 1.dp give the same width, so checked and unchecked borders differ
                // only in color.
                BorderStroke(1.0f.dp, checkBorderColor)
            } else {
                BorderStroke(1.0f.dp, checkDisabledBorderColor)
            }
        } else {
            if (enabled) {
                BorderStroke(1.dp, uncheckBorderColor)
            } else {
                BorderStroke(1.dp, uncheckDisabledBorderColor)
            }
        }
    }

    /**
     * Not composable, so callers can read the content color without ButtonColors; the four cases
     * match the content colors handed to buttonColors above.
     */
    @Stable
    fun contentColor(
        check: Boolean,
        enabled: Boolean
    ): Color {
        return if (check) {
            if (enabled) {
                checkContentColor
            } else {
                checkDisabledContentColor
            }
        } else {
            if (enabled) {
                uncheckContentColor
            } else {
                uncheckDisabledContentColor
            }
        }
    }


    /**
     * Lists all twelve colors by name in constructor order.
     */
    override fun toString(): String {
        return "OutlinedCheckButtonColors(" +
                "checkBackgroundColor=$checkBackgroundColor, " +
                "checkContentColor=$checkContentColor, " +
                "checkBorderColor=$checkBorderColor, " +
                "checkDisabledBackgroundColor=$checkDisabledBackgroundColor, " +
                "checkDisabledContentColor=$checkDisabledContentColor, " +
                "checkDisabledBorderColor=$checkDisabledBorderColor, " +
                "uncheckBackgroundColor=$uncheckBackgroundColor, " +
                "uncheckContentColor=$uncheckContentColor, " +
                "uncheckBorderColor=$uncheckBorderColor, " +
                "uncheckDisabledBackgroundColor=$uncheckDisabledBackgroundColor, " +
                "uncheckDisabledContentColor=$uncheckDisabledContentColor, " +
                "uncheckDisabledBorderColor=$uncheckDisabledBorderColor" +
                ")"
    }


    /**
     * Folds the twelve color hashes with multiplier 31 in the same field order that equals checks,
     * so instances that are equal always get the same hash.
     */
    override fun hashCode(): Int {
        var result = checkBackgroundColor.hashCode()
        result = 31 * result + checkContentColor.hashCode()
        result = 31 * result + checkBorderColor.hashCode()
        result = 31 * result + checkDisabledBackgroundColor.hashCode()
        result = 31 * result + checkDisabledContentColor.hashCode()
        result = 31 * result + checkDisabledBorderColor.hashCode()
        result = 31 * result + uncheckBackgroundColor.hashCode()
        result = 31 * result + uncheckContentColor.hashCode()
        result = 31 * result + uncheckBorderColor.hashCode()
        result = 31 * result + uncheckDisabledBackgroundColor.hashCode()
        result = 31 * result + uncheckDisabledContentColor.hashCode()
        result = 31 * result + uncheckDisabledBorderColor.hashCode()
        return result
    }


    /**
     * Compares the twelve fields one by one and returns false at the first mismatch; private
     * fields of other are reachable because it is the same class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is check also returns false for null and for any other type.
        if (other !is OutlinedCheckButtonColors) return false

        if (checkBackgroundColor != other.checkBackgroundColor) return false
        if (checkContentColor != other.checkContentColor) return false
        if (checkBorderColor != other.checkBorderColor) return false
        if (checkDisabledBackgroundColor != other.checkDisabledBackgroundColor) return false
        if (checkDisabledContentColor != other.checkDisabledContentColor) return false
        if (checkDisabledBorderColor != other.checkDisabledBorderColor) return false
        if (uncheckBackgroundColor != other.uncheckBackgroundColor) return false
        if (uncheckContentColor != other.uncheckContentColor) return false
        if (uncheckBorderColor != other.uncheckBorderColor) return false
        if (uncheckDisabledBackgroundColor != other.uncheckDisabledBackgroundColor) return false
        if (uncheckDisabledContentColor != other.uncheckDisabledContentColor) return false
        if (uncheckDisabledBorderColor != other.uncheckDisabledBorderColor) return false


        return true
    }
}
