/*
 * Arranges five children, taken by index, into a fixed screen layout. Child 0 fills the full
 * height at the left, and child 1 is a panel to its right. Children 2, 3 and 4 share whatever
 * width is left: a top band, a bottom bar and the main area between them. Each child is measured
 * first, in index order, because later sizes are derived from earlier placeable widths. Placement
 * then stacks them by z-index so that child 0 is drawn on top.
 */
package ui.main

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 布局测量策略，用于排列左侧视图、控制面板、顶部栏、底部栏和图像编辑区
 */
object BubbleLayoutMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Only the max constraints are read, so the layout always reports the full available size
        // even when the minimum is smaller.
        val width = constraints.maxWidth
        val height = constraints.maxHeight

        // 测量图像视图
        val imageViewPlaceable =
            measurables[0].measure(
                constraints.copy(
                    minWidth = 0, minHeight = height,
                    maxHeight = height
                )
            )

        // This is the height below the top band, clamped to 0 when the band is taller than the
        // screen. It is shared by the panel and the main area.
        val remainingHeight = (height - sideBarWidth.roundToPx()).coerceAtLeast(0)

        // 测量控制面板
        val panelViewWidth = min(
            panelWidth.roundToPx(),
            (width * 0.4f).roundToInt()
        )

        // For any width of 1 or more, the rounded 40 % is below the width, so the else branch runs
        // only when the width is 0.
        val resultWidth = if (panelViewWidth < width) {
            panelViewWidth
        } else {
            max(
                panelHeight.roundToPx(),
                width
            )
        }

        val controlPanelViewPlaceable =
            measurables[1].measure(constraints = Constraints.fixed(resultWidth, remainingHeight))

        // 计算可用空间
        val remainingWidth = (width - imageViewPlaceable.width - controlPanelViewPlaceable.width -
            contentPadding.roundToPx()).coerceAtLeast(0)

        // 测量相关组件
        val backgroundViewPlaceable =
            measurables[2].measure(
                constraints = Constraints.fixed(
                    remainingWidth + smallSpacing.roundToPx(),
                    sideBarWidth.roundToPx()
                )
            )

        val categoryBarPlaceable =
            measurables[3].measure(
                constraints = Constraints.fixed(
                    remainingWidth,
                    controllerHeight.roundToPx()
                )
            )

        val imageEditingPlaceable =
            measurables[4].measure(
                constraints = Constraints.fixed(
                    remainingWidth.coerceAtLeast(0),
                    (remainingHeight - edgePadding.roundToPx()).coerceAtLeast(0)
                )
            )

        // 布局排列
        return layout(constraints.maxWidth, constraints.maxHeight) {
            // Lower z values are drawn first, so the main area sits beneath the panel, the band,
            // the bar and the image view. It starts just below the top band.
            imageEditingPlaceable.place(
                imageViewPlaceable.width + controlPanelViewPlaceable.width,
                backgroundViewPlaceable.height,
                0f
            )

            controlPanelViewPlaceable.place(
                imageViewPlaceable.width,
                backgroundViewPlaceable.height,
                1f
            )

            // The band is shifted left by smallSpacing and was measured smallSpacing wider, so it
            // overlaps the panel's right edge while ending at the main area's right edge.
            backgroundViewPlaceable.place(
                imageViewPlaceable.width + controlPanelViewPlaceable.width -
                        smallSpacing.roundToPx(),
                0,
                2f
            )

            // The bar is pinned to the bottom by subtracting its own height from the full height.
            categoryBarPlaceable.place(
                imageViewPlaceable.width + controlPanelViewPlaceable.width,
                constraints.maxHeight - categoryBarPlaceable.height,
                3f
            )

            imageViewPlaceable.place(0, 0, 4f)
        }
    }
}
