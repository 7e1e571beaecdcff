package ui.widget.bubble

/** Where a bubble's arrow sits: on a vertical (left/right) or horizontal (top/bottom) edge, and where along it. */
data class ArrowPlacementState(
    val isVertical: Boolean,
    val isOnLeftSide: Boolean,
    val isOnBottom: Boolean,
    val isVerticalStart: Boolean,
    val isVerticalEnd: Boolean,
    val verticalOffset: Float,
    val isHorizontalStart: Boolean,
    val isHorizontalEnd: Boolean,
    val horizontalOffset: Float,
)
