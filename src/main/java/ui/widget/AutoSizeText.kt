/*
 * Renders text that shrinks its font size until the laid-out text no longer overflows the chosen
 * direction. The composable hides the text and lets BasicText lay it out; each layout callback
 * either marks it ready to draw or calls shrinkToFit, which lowers the size by one step in the
 * shared textStyle state. That state change triggers a new layout, so the loop repeats until the
 * text fits, a minimum is reached or no step is possible. The readyToDraw, constraintSize and
 * textStyle states are shared between the callback, the draw modifier and shrinkToFit.
 */
package ui.widget

import androidx.compose.foundation.text.BasicText
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp

@Composable
public fun AutoSizeText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    stepGranularity: TextUnit = 1.sp,
    constraint: SizeConstraint = SizeConstraint.Width()
) {
    // Content stays hidden until a layout fits. New text, fontSize, style or constraint resets
    // this, so the size is searched again.
    val readyToDraw = remember(text, fontSize, style, constraint) { mutableStateOf(false) }

    // Holds the size the search last reached, starting unspecified. When textStyle is rebuilt for
    // a key that does not reset this state, such as a colour change, the style starts from this
    // size rather than from fontSize.
    val constraintSize = remember(text, fontSize, style, constraint) { mutableStateOf(TextUnit.Unspecified) }

    // Colour precedence is the explicit colour, then the style's colour, then the ambient content
    // colour with the ambient content alpha applied.
    val textColor = color.takeOrElse {
        style.color.takeOrElse {
            LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
        }
    }

    val textStyle = remember(
        text,
        textColor,
        fontSize,
        fontWeight,
        fontFamily,
        letterSpacing,
        textDecoration,
        textAlign,
        lineHeight,
        fontStyle,
        style,
        constraint
    ) {
        // When textAlign is null it is left out of the built style, so the alignment in style
        // survives the merge below.
        val autoSizeTextStyle = if (textAlign != null) {
            TextStyle(
                color = textColor,
                fontSize = when {
                    // Starts from the searched size when one exists; if both that size and
                    // fontSize are unspecified, the merge keeps style's own font size.
                    !constraintSize.value.isUnspecified -> constraintSize.value
                    else -> fontSize
                },
                fontWeight = fontWeight,
                fontStyle = fontStyle,
                fontFamily = fontFamily,
                letterSpacing = letterSpacing,
                textDecoration = textDecoration,
                textAlign = textAlign,
                lineHeight = lineHeight
            )
        } else {
            TextStyle(
                color = textColor,
                fontSize = when {
                    !constraintSize.value.isUnspecified -> constraintSize.value
                    else -> fontSize
                },
                fontWeight = fontWeight,
                fontStyle = fontStyle,
                fontFamily = fontFamily,
                letterSpacing = letterSpacing,
                textDecoration = textDecoration,
                lineHeight = lineHeight
            )
        }
        // Values set here override matching fields of style, while unspecified ones fall back to
        // style, so explicit parameters win.
        mutableStateOf(style.merge(autoSizeTextStyle))
    }

    // The state is read inside the draw block, so flipping readyToDraw redraws without
    // recomposition; until then each trial size is laid out but never shown.
    val drawModifier = remember(readyToDraw) {
        Modifier.drawWithContent {
            if (readyToDraw.value) drawContent()
        }
    }

    // The onTextLayout callback does nothing once readyToDraw is true, so a fitted size is not
    // shrunk again on later layouts.
    BasicText(
        text = text,
        modifier = modifier.then(drawModifier),
        style = textStyle.value,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = { result ->
            if (!readyToDraw.value) {
                // Height checks only vertical overflow, Width only horizontal overflow, and All
                // uses hasVisualOverflow, which is set when either direction overflows.
                when (constraint) {
                    is SizeConstraint.Height -> {
                        if (result.didOverflowHeight) {
                            shrinkToFit(
                                stepGranularity = stepGranularity,
                                result = result,
                                constraint = constraint,
                                textStyle = textStyle,
                                readyToDraw = readyToDraw
                            )
                        } else {
                            readyToDraw.value = true
                        }
                    }

                    is SizeConstraint.Width -> {
                        if (result.didOverflowWidth) {
                            shrinkToFit(
                                stepGranularity = stepGranularity,
                                result = result,
                                constraint = constraint,
                                textStyle = textStyle,
                                readyToDraw = readyToDraw
                            )
                        } else {
                            readyToDraw.value = true
                        }
                    }

                    is SizeConstraint.All -> {
                        if (result.hasVisualOverflow) {
                            shrinkToFit(
                                stepGranularity = stepGranularity,
                                result = result,
                                constraint = constraint,
                                textStyle = textStyle,
                                readyToDraw = readyToDraw
                            )
                        } else {
                            readyToDraw.value = true
                        }
                    }
                }
                // Records the size used for this pass, or the smaller size shrinkToFit just set,
                // so a later rebuild of textStyle resumes from it.
                constraintSize.value = textStyle.value.fontSize
            }
        }
    )
}

/**
 * Wraps the plain string in an AnnotatedString with no spans and forwards every other parameter
 * unchanged.
 */
@Composable
public fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    stepGranularity: TextUnit = 1.sp,
    constraint: SizeConstraint = SizeConstraint.Width()
) {
    AutoSizeText(
        text = AnnotatedString(text),
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        style = style,
        stepGranularity = stepGranularity,
        constraint = constraint
    )
}

// Reduces the font size by one step; marks the text ready once the minimum is reached or no reduction is possible.
private fun shrinkToFit(
    stepGranularity: TextUnit,
    result: TextLayoutResult,
    constraint: SizeConstraint,
    textStyle: MutableState<TextStyle>,
    readyToDraw: MutableState<Boolean>
) {
    // Stops the search and shows the text as it is when the current size or step is zero, negative
    // or unspecified, since no smaller usable size can follow.
    if (textStyle.value.fontSize.value <= 0f || textStyle.value.fontSize.isUnspecified || stepGranularity.value <= 0f || stepGranularity.isUnspecified) {
        readyToDraw.value = true
        return
    }

    val oldFontSize = textStyle.value.fontSize
    // For example, 16.sp with a 1.sp step gives 15.sp; an sp size with an em step returns the size
    // unchanged.
    val newFontSize = textStyle.value.fontSize.subtractTextUnit(stepGranularity, result.layoutInput.density)

    // Clamps to the minimum: with min 12.sp, size 12.5.sp and a 1.sp step, 11.5.sp is at or below
    // 12, so 12.sp is used and the text is drawn even if it still overflows.
    if (constraint.min != TextUnit.Unspecified && newFontSize <= constraint.min) {
        textStyle.value = textStyle.value.copy(fontSize = constraint.min)
        readyToDraw.value = true
        return
    } else if(oldFontSize == newFontSize){
        readyToDraw.value = true
        return
    } else {
        // Writing the smaller size changes the style passed to BasicText, which lays the text out
        // again and calls onTextLayout for the next check.
        textStyle.value = textStyle.value.copy(fontSize = newFontSize)
    }

}

// Subtracts two text units of the same type. An em size has no pixel value without its parent's
// size, so mixed types leave the size unchanged and the text is drawn as it is.
internal fun TextUnit.subtractTextUnit(other: TextUnit, density: Density): TextUnit =
    when {
        // Either unspecified operand makes the result unspecified.
        isUnspecified || other.isUnspecified -> TextUnit.Unspecified
        // For example 14.sp minus 2.sp gives 12.sp; 0.5.sp minus 1.sp gives -0.5.sp, which the
        // guard in shrinkToFit stops on at the next call.
        isSp && other.isSp -> (value - other.value).sp
        isEm && other.isEm -> (value - other.value).em
        else -> this
    }
