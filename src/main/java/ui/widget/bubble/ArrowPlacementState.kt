package ui.widget.bubble

/**
 * Where a bubble's arrow sits: on a left or right edge when vertical, else on the top or bottom
 * edge; at the start, end or (neither set) the centre of that edge, shifted by an offset in dp.
 */
data class ArrowPlacementState(
    val isVertical: Boolean = false,
    val isOnLeftSide: Boolean = false,
    val isOnBottom: Boolean = false,
    val isVerticalStart: Boolean = false,
    val isVerticalEnd: Boolean = false,
    val isHorizontalStart: Boolean = false,
    val isHorizontalEnd: Boolean = false,
    val verticalOffset: Float = 0f,
    val horizontalOffset: Float = 0f,
)
