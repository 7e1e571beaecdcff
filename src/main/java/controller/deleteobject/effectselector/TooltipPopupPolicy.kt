package controller.deleteobject.effectselector

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties

/**
 * A popup over the whole window that remembers where its anchor is, and lays out its two children:
 * the full-size layer (layoutId 0) and the tooltip (layoutId 1) just above the anchor.
 */
class TooltipPopupPolicy : PopupPositionProvider, MeasurePolicy {
    val popupProperties = PopupProperties(focusable = true)

    val anchorBounds = mutableStateOf(IntRect.Zero)

    /** The x of the tooltip's arrow, in the tooltip's own coordinates. */
    val tooltipState = mutableFloatStateOf(0f)

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        this.anchorBounds.value = anchorBounds
        return IntOffset.Zero
    }

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val layer = measurables.first { it.layoutId == 0 }.measure(constraints)
        val tip = measurables.first { it.layoutId == 1 }.measure(constraints.copy(minWidth = 0, minHeight = 0))
        val anchor = anchorBounds.value
        val x = anchor.left.coerceIn(0, (layer.width - tip.width).coerceAtLeast(0))
        val y = (anchor.top - tip.height - 12.dp.roundToPx()).coerceAtLeast(0)
        tooltipState.floatValue = (anchor.left + 46.dp.toPx() / 2 - x).coerceIn(0f, tip.width.toFloat())
        return layout(layer.width, layer.height) {
            layer.place(0, 0)
            tip.place(x, y)
        }
    }
}
