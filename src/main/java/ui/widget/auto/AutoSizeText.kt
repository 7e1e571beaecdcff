/*
 * Renders text that lowers its font size one step per layout pass until the text fits the chosen
 * constraint. BasicText lays out with the style held in textStyle, and onTextLayout checks the
 * overflow kind picked by the constraint. While the text overflows, fitText writes a smaller size
 * into that state, which causes another layout and another check. When the text fits, reaches the
 * minimum or can no longer shrink, readyToDraw becomes true and the draw modifier starts drawing,
 * so sizes tried along the way are never shown.
 */
package ui.widget.auto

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
  constraint: AutoSizeConstraint = AutoSizeConstraint.WidthConstraint(),
) {
  // Keyed on text, fontSize and constraint, so changing any of them starts the fit again with
  // drawing suppressed.
  val readyToDraw = remember(text, fontSize, constraint) { mutableStateOf(false) }
  // Holds the last size reached by fitting; Unspecified means no pass has recorded one yet.
  val constraintSize = remember(text, fontSize, constraint) { mutableStateOf(TextUnit.Unspecified) }

  // The explicit color wins, then the style's color, then the ambient content color with the
  // ambient alpha applied.
  val textColor = if (color != Color.Unspecified) {
    color
  } else if (style.color != Color.Unspecified) {
    style.color
  } else {
    LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
  }

  // When a style input changes, the style is rebuilt from constraintSize if one was recorded, so
  // fitting continues from the fitted size instead of the requested fontSize.
  val textStyle = remember(
    style, textColor, fontSize, fontWeight, fontStyle, fontFamily,
    letterSpacing, textDecoration, textAlign, lineHeight
  ) {
    val fontSizeFinal = (
      if (constraintSize.value.isUnspecified) fontSize else constraintSize.value
      )

    mutableStateOf(
      style.merge(
        TextStyle(
          color = textColor,
          fontSize = fontSizeFinal,
          fontWeight = fontWeight,
          fontStyle = fontStyle,
          fontFamily = fontFamily,
          letterSpacing = letterSpacing,
          textDecoration = textDecoration,
          textAlign = textAlign ?: TextAlign.Unspecified,
          lineHeight = lineHeight,
        )
      )
    )
  }

  // Skips drawing until fitting has finished, while layout still runs and reports sizes.
  val drawModifier = modifier.drawWithContent {
    if (isReadyToDraw(readyToDraw)) drawContent()
  }

  BasicText(
    text = text,
    modifier = drawModifier,
    style = readTextStyle(textStyle),
    onTextLayout = { textLayoutResult ->
      if (!isReadyToDraw(readyToDraw)) {
        // Width and height use the matching overflow flag; the visual constraint uses any visual
        // overflow.
        when (constraint) {
          is AutoSizeConstraint.WidthConstraint -> {
            if (textLayoutResult.didOverflowWidth) {
              fitText(stepGranularity, textLayoutResult, constraint, textStyle, readyToDraw)
            } else {
              setReadyToDraw(readyToDraw, true)
            }
          }

          is AutoSizeConstraint.HeightConstraint -> {
            if (textLayoutResult.didOverflowHeight) {
              fitText(stepGranularity, textLayoutResult, constraint, textStyle, readyToDraw)
            } else {
              setReadyToDraw(readyToDraw, true)
            }
          }

          is AutoSizeConstraint.VisualConstraint -> {
            if (textLayoutResult.hasVisualOverflow) {
              fitText(stepGranularity, textLayoutResult, constraint, textStyle, readyToDraw)
            } else {
              setReadyToDraw(readyToDraw, true)
            }
          }
        }

        // Runs on every pass before the text is ready, after fitText may have lowered the size, so
        // the stored size follows the latest style.
        setConstraintSize(constraintSize, getTextStyle(textStyle).fontSize)

      }
    },
    overflow = overflow,
    softWrap = softWrap,
    maxLines = maxLines
  )
}

/**
 * Wraps the plain string in an AnnotatedString and forwards every other argument unchanged.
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
  constraint: AutoSizeConstraint = AutoSizeConstraint.WidthConstraint(),
) {
  AutoSizeText(
    AnnotatedString(text),
    modifier,
    color,
    fontSize,
    fontStyle,
    fontWeight,
    fontFamily,
    letterSpacing,
    textDecoration,
    textAlign,
    lineHeight,
    overflow,
    softWrap,
    maxLines,
    style,
    stepGranularity,
    constraint
  )
}

// Subtracts one step from the size; mixed units are resolved through pixels.
private fun shrinkFontSize(currentSize: TextUnit, stepSize: TextUnit, density: Density): TextUnit {
  // With an unspecified size or step the result is Unspecified, which fitText then treats as equal
  // to nothing smaller; for example 16.sp minus 1.sp gives 15.sp.
  if (!currentSize.isUnspecified && !stepSize.isUnspecified) {
    if (currentSize.isSp && stepSize.isSp) {
      return (currentSize.value - stepSize.value).sp
    }
    if (currentSize.isEm && stepSize.isEm) {
      return (currentSize.value - stepSize.value).em
    }
    // Units of different types are converted to pixels, subtracted, and returned as sp.
    return with(density) { (currentSize.toPx() - stepSize.toPx()).toSp() }
  }
  return TextUnit.Unspecified
}

// Shrinks the font by one step, or marks the text ready once it can't shrink further.
private fun fitText(
  stepGranularity: TextUnit,
  textLayoutResult: TextLayoutResult,
  widthConstraint: AutoSizeConstraint,
  textStyle: MutableState<TextStyle>,
  readyToDraw: MutableState<Boolean>,
) {
  // A size of zero or below cannot shrink further, so the text is shown as it is.
  if (getTextStyle(textStyle).fontSize.value <= 0) {
    setReadyToDraw(readyToDraw, true)
    return
  }

  // Shrinking needs a specified current size and a positive specified step; otherwise the text is
  // shown without more passes.
  if (!getTextStyle(textStyle).fontSize.isUnspecified &&
    !stepGranularity.isUnspecified &&
    stepGranularity.value > 0
  ) {
    val oldTextSize: TextUnit = getTextStyle(textStyle).fontSize
    val newTextSize: TextUnit =
      shrinkFontSize(
        getTextStyle(textStyle).fontSize,
        stepGranularity,
        textLayoutResult.layoutInput.density
      )
    // With a minimum of 12.sp and a 1.sp step, 13.sp would become 12.sp, which is not above the
    // minimum, so the size is set to 12.sp and fitting stops.
    if (widthConstraint.minFontSize != TextUnit.Unspecified) {
      if (newTextSize <= widthConstraint.minFontSize) {
        setTextStyle(textStyle, getTextStyle(textStyle).copy(fontSize = widthConstraint.minFontSize))
        setReadyToDraw(readyToDraw, true)
        return
      }
    }

    // An unchanged size would make no progress, so fitting ends here instead of repeating the same
    // layout.
    if (oldTextSize == newTextSize) {
      setReadyToDraw(readyToDraw, true)
      return
    }

    // Writing the state causes a new layout, which calls onTextLayout again with the smaller size.
    setTextStyle(textStyle, getTextStyle(textStyle).copy(fontSize = newTextSize))
  } else {
    setReadyToDraw(readyToDraw, true)
  }
}

/**
 * The accessors below only read or write the shared state objects passed in by AutoSizeText.
 */
private fun getTextStyle(textStyle: MutableState<TextStyle>): TextStyle {
  return textStyle.value
}

private fun setConstraintSize(
  constraintSize: MutableState<TextUnit>,
  value: TextUnit,
) {
  constraintSize.value = value
}

private fun isReadyToDraw(
  readyToDraw: MutableState<Boolean>,
): Boolean {
  return readyToDraw.value
}

private fun setReadyToDraw(
  readyToDraw: MutableState<Boolean>,
  value: Boolean
) {
  readyToDraw.value = true
}

private fun setTextStyle(textStyle: MutableState<TextStyle>, value: TextStyle) {
  textStyle.value = value
}

/**
 * Reading the state while composing means a new style written by fitText reaches BasicText on the
 * next recomposition.
 */
private fun readTextStyle(textStyle: MutableState<TextStyle>): TextStyle {
  return textStyle.value
}
