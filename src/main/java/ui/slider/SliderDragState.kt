/*
 * Renders a Compose slider whose thumb position lives in a SliderDragState as a pixel offset. A
 * drag modifier feeds pixel deltas to the state, which adds them to the offset captured at drag
 * start and clamps the result to pixel bounds; the Slider converts that offset back to a value
 * through the range and reports it with onValueChange. On each composition, layout sets the bounds
 * from the thumb's intrinsic size and the available width or height, and a SideEffect then moves
 * the offset to match the incoming value. The Canvas draws inactive and active track segments
 * around the thumb, with the active part ending at an anchor derived from originalValue, then
 * draws the thumb at the stored offset.
 */
package ui.slider

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import utils.log.Logger
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * onValueChange is not called when the packed result equals the current value, so value is
 * compared in that same packed form. The default dragState is remembered with valueRange as its
 * key, so a new range gives a fresh state whose offset and bounds are zero until the next layout
 * pass.
 */
@Composable
fun Slider(
    modifier: Modifier,
    value: Long,
    valueRange: SliderRange,
    sliderTheme: SliderTheme = SliderTheme.rememberDefault(),
    onValueChange: (SliderValue) -> Unit,
    onStartDrag: () -> Unit,
    onStopDrag: () -> Unit,
    enabled: Boolean = true,
    contentPaddingValues: PaddingValues = PaddingValues(0.dp),
    orientation: Orientation = Orientation.Horizontal,
    dragState: SliderDragState = remember(valueRange) { SliderDragState(valueRange) }
) {

    // drawTrack uses this to mirror track segments along the main axis when the layout direction
    // is right-to-left.
    val rtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    // The position comes from the drag total kept in dragState rather than from the current offset
    // plus delta, so the thumb follows the pointer from where the drag began even if value changes
    // during the drag.
    fun onDrag(pointerType: PointerType, delta: Float) {
        val offset = dragState.dragBy(delta)
        val newValue = dragState.range.pixelToValue(offset, dragState.min, dragState.max)
        // The offset is written straight into state so the thumb redraws at once, whether or not
        // the caller feeds a new value back.
        dragState.offsetState.floatValue = offset
        val newPointerValue = pack(pointerType, newValue)
        if (newPointerValue != value) {
            onValueChange(SliderValue.of(newPointerValue))
        }
    }
    // The drag modifier sits before the content padding, so the padded area also accepts drags,
    // and sizeIn keeps the cross axis at least as large as the thumb painter.
    BoxWithConstraints(
        modifier = modifier.sliderDraggable(
            enabled,
            onStartDrag = {
                dragState.onDragStart()
                onStartDrag()
            },
            onStopDrag = {
                onStopDrag()
                dragState.onDragStop()
            },
            onDrag = ::onDrag,
            orientation = orientation
        ).padding(contentPaddingValues)
            .sizeIn(
                minWidth = if (orientation == Orientation.Horizontal) Dp.Unspecified else with(LocalDensity.current) { sliderTheme.thumbPainter.intrinsicSize.width.toDp() },
                minHeight = if (orientation == Orientation.Horizontal) with(LocalDensity.current) { sliderTheme.thumbPainter.intrinsicSize.height.toDp() } else Dp.Unspecified
            )
            .padding(1.dp),
        contentAlignment = Alignment.Center
    ) {

        // The bounds are the range of the thumb centre, which keeps the whole thumb inside the
        // box; for example, a width of 300px and a 20px thumb give min 10 and max 290. They are
        // set again on every composition, so resizing updates them.
        dragState.setBounds(
            minPx = sliderTheme.thumbPainter.intrinsicSize.sizeAlong(orientation) / 2f,
            maxPx = (if (orientation == Orientation.Horizontal) constraints.maxWidth.toFloat() else constraints.maxHeight.toFloat()) - sliderTheme.thumbPainter.intrinsicSize.sizeAlong(orientation) / 2f
        )
        // A SideEffect runs after composition is applied, so the bounds set above are already in
        // place when updateOffset converts value to pixels.
        SideEffect {
            dragState.updateOffset(value)
            sliderTheme.applyValue(value, valueRange)
        }

        val density = LocalDensity.current
        val sliderModifier = if (orientation == Orientation.Horizontal)
            Modifier
                .fillMaxWidth()
                .height(density.run { sliderTheme.thumbPainter.intrinsicSize.height.toDp() })
        else
            Modifier
                .fillMaxHeight()
                .width(density.run { sliderTheme.thumbPainter.intrinsicSize.width.toDp() })
        Canvas(Modifier.then(sliderModifier)) {
            val trackSize = sliderTheme.trackSize.toPx()

            // A segment is skipped when the canvas has no length or the segment length is zero or
            // negative, which happens when the thumb covers an end. In right-to-left layout the
            // start becomes size minus offset minus length; for example, size 300, offset 50 and
            // length 100 draw from 150.
            fun drawTrack(
                offset: Float,
                length: Float,
                painter: Painter
            ) {
                if (size.sizeAlong(orientation) > 0 && length > 0) {
                    drawTrackPainter(
                        painter,

                        offset = offset.takeIf { !rtl } ?: (size.sizeAlong(orientation) - offset - length),
                        length = length,
                        orientation = orientation,
                        trackSize = trackSize
                    )
                }
            }

            // This value is the thumb centre in pixels and shadows the Long parameter inside the
            // Canvas.
            val value = dragState.offsetState.floatValue
            val thumbWidth = sliderTheme.thumbPainter.intrinsicSize.sizeAlong(orientation)
            // The gap in pixels left between each thumb edge and the track segments beside it.
            val distance = sliderTheme.thumbDistance.toPx()
            // originalValue is scaled to a pixel offset before it is compared with the thumb offset. The active segment
            // runs between that anchor and the thumb, or to the nearer end when the anchor is at
            // or beyond the range.
            if (valueRange.originalValue <= valueRange.start) {
                // With offset 100, thumb 20 and distance 4, the inactive segment starts at 114 and
                // the active segment runs from 0 to 86.
                drawTrack(
                    value + thumbWidth / 2f + distance,
                    size.sizeAlong(orientation) - (value + thumbWidth / 2f + distance),
                    sliderTheme.inactiveTrackPainter
                )

                drawTrack(
                    0f,
                    value - thumbWidth / 2f - distance,
                    sliderTheme.activeTrackPainter
                )
            } else if (valueRange.originalValue >= valueRange.endInclusive) {
                // This mirrors the previous case: the part before the thumb is inactive and the
                // part after it is active.
                drawTrack(
                    0f,
                    value - thumbWidth / 2f - distance,
                    sliderTheme.inactiveTrackPainter
                )

                drawTrack(
                    value + thumbWidth / 2f + distance,
                    size.sizeAlong(orientation) - (value + thumbWidth / 2f + distance),
                    sliderTheme.activeTrackPainter
                )
            } else {
                // The anchor is originalValue converted to pixels within the same bounds as the
                // thumb, so the two can be compared directly.
                val anchor = valueRange.valueToPixel(valueRange.originalValue, dragState.min, dragState.max)
                // When the thumb is before the anchor, the active segment runs from the thumb's
                // far edge to the anchor. If the anchor lies inside the gap, that length is not
                // positive and drawTrack skips it.
                if (value < anchor) {
                    drawTrack(
                        0f,
                        value - thumbWidth / 2f - distance,
                        sliderTheme.inactiveTrackPainter
                    )

                    drawTrack(
                        max(
                            anchor,
                            value + thumbWidth / 2f + distance
                        ),
                        size.sizeAlong(orientation) - max(
                            anchor,
                            value + thumbWidth / 2f + distance
                        ),
                        sliderTheme.inactiveTrackPainter
                    )
                    drawTrack(
                        value + thumbWidth / 2f + distance,
                        anchor - (value + thumbWidth / 2f + distance),
                        sliderTheme.activeTrackPainter
                    )
                } else {
                    // When the thumb is at or after the anchor, the leading inactive segment stops
                    // at whichever comes first, the anchor's gap or the thumb's gap. The active
                    // segment then runs from the anchor to the thumb's near edge.
                    drawTrack(
                        0f,
                        min(
                            anchor - thumbWidth / 2f - distance,
                            value - thumbWidth / 2f - distance
                        ),
                        sliderTheme.inactiveTrackPainter
                    )
                    val offset = value + thumbWidth / 2f + distance
                    drawTrack(
                        offset,
                        size.sizeAlong(orientation) - offset,
                        sliderTheme.inactiveTrackPainter,
                    )

                    drawTrack(
                        anchor,
                        value - thumbWidth / 2f - distance -
                                anchor,
                        sliderTheme.activeTrackPainter
                    )
                }
            }

            // The thumb is drawn last so it covers the track segments.
            drawThumb(sliderTheme.thumbPainter, dragState.offsetState.floatValue, orientation)
        }

    }
}

/**
 * Returns the extent along the slider axis: width when horizontal, height when vertical.
 */
fun Size.sizeAlong(orientation: Orientation): Float =
    if (orientation == Orientation.Horizontal) width else height

/**
 * Saves the canvas and translates it. Horizontally, x moves by offset minus half the drawing width
 * and y centres the painter's intrinsic height; vertically, the axes swap. The painter then draws
 * at the full DrawScope size, and afterwards the canvas and the drawContext size captured
 * beforehand are restored.
 */
fun DrawScope.drawThumb(painter: Painter, offset: Float, orientation: Orientation) {
    drawContext.apply {
        val size = size
        canvas.save()
        transform.apply {
            // 根据方向以不同的坐标轴移动到thumb的中心
            if (orientation == Orientation.Horizontal)
                translate(
                    offset - transform.size.width / 2f,
                    transform.size.height / 2f - painter.intrinsicSize.height / 2f
                )
            else
                translate(
                    transform.size.width / 2f - painter.intrinsicSize.width / 2f,
                    offset - transform.size.height / 2f,
                )
        }
        with(painter) {
            draw(this@drawThumb.size)
        }
        canvas.restore()
        this.size = size
    }
}

/**
 * Translates to offset along the axis, centres a track of trackSize thickness across it, and draws
 * the painter at length by trackSize. Any exception from the painter is logged and swallowed, and
 * because restore runs after the catch, the canvas state stays balanced and the rest of the frame
 * still draws.
 */
fun DrawScope.drawTrackPainter(
    painter: Painter,
    offset: Float,
    length: Float,
    orientation: Orientation,
    trackSize: Float
) {
    if (orientation == Orientation.Horizontal) {
        drawContext.apply {
            val size = size
            canvas.save()
            transform.apply {
                translate(
                    offset,
                    transform.size.height / 2f - trackSize / 2f
                )
            }
            try {
                painter.apply {
                    draw(androidx.compose.ui.geometry.Size(length, trackSize))
                }
            } catch (e: Exception) {
                Logger.error(
                    "drawTrackPainter error",
                    offset,
                    this@drawTrackPainter.size.height / 2f - trackSize / 2f,
                    length,
                    e
                )
            }
            canvas.restore()
            this.size = size
        }
    } else {
        drawContext.apply {
            val size = size
            canvas.save()
            transform.apply {
                translate(
                    transform.size.width / 2f - trackSize / 2f,
                    offset
                )
            }
            try {
                painter.apply {
                    draw(
                        androidx.compose.ui.geometry.Size(
                            trackSize,
                            length
                        )
                    )
                }
            } catch (e: Exception) {
                Logger.error(
                    "drawTrackPainter error",
                    e
                )
            }
            canvas.restore()
            this.size = size
        }
    }
}

/**
 * Bounds and offset are snapshot state, so drawing code that reads them is invalidated when they
 * change. The drag bookkeeping fields are plain variables that only the gesture callbacks touch.
 */
open class SliderDragState(val range: SliderRange) {
    companion object {
        /**
         * The value's position in the original range is clamped to 0..1 and applied to the new
         * range. For example, 5 in 0..10 mapped to 100..200 gives 150, and 15 gives 200. A
         * zero-width original range always gives newStart.
         */
        fun scaleToRange(
            originalStart: Float,
            originalEnd: Float,
            originalValue: Float,
            newStart: Float,
            newEnd: Float
        ): Float {
            // 计算原始范围的比例
            val ratio =
                if (originalEnd - originalStart == 0f) 0f else (originalValue - originalStart) / (originalEnd - originalStart)

            // 将比例应用到新范围
            return lerp(newStart, newEnd, ratio.coerceIn(0f, 1f))
        }
    }

    private val minState = mutableFloatStateOf(0f)
    val min get() = minState.floatValue
    private val maxState = mutableFloatStateOf(0f)
    val max get() = maxState.floatValue
    /**
     * The total pixel movement since the last onDragStart; it is not clamped, unlike the offset
     * returned from it.
     */
    private var dragDelta: Float = 0f
    private var dragOrigin: Float = 0f
    private var dragging = false
    val offsetState = mutableFloatStateOf(0f)

    /**
     * Captures the offset the drag starts from, so later deltas are measured from where the thumb
     * was.
     */
    fun onDragStart() {
        dragOrigin = offsetState.floatValue
        dragDelta = 0f
        dragging = true
    }

    fun onDragStop() {
        dragging = false
    }

    /**
     * Because the total is kept unclamped, overshoot is remembered. For example, with origin 100
     * and max 150, deltas of +60 then -20 give 150 and then 140.
     */
    fun dragBy(delta: Float): Float {
        dragDelta += delta
        return (dragOrigin + dragDelta).coerceIn(min, max)
    }

    /**
     * During a drag, if the current pixel offset still maps to the same value, the offset is kept.
     * This stops the thumb snapping to the value's own pixel position while the pointer moves
     * within one value step. Changes smaller than 0.0001 are not written, which avoids needless
     * state writes.
     */
    fun updateOffset(value: Long) {
        val oldOffset = offsetState.floatValue
        val newOffset = range.valueToPixel(SliderValue.getValue(value), min, max)
        val offset =
            if (dragging && range.pixelToValue(oldOffset, min, max) == SliderValue.getValue(value))
                oldOffset
            else
                newOffset
        if (!(abs(offset - oldOffset) < 0.0001f)) {
            offsetState.floatValue = offset
        }
    }

    fun setBounds(minPx: Float, maxPx: Float) {
        minState.floatValue = minPx
        maxState.floatValue = maxPx
    }
}
