/*
 * Backs a resize dialog: awaitSize shows it and suspends until it is hidden, then returns the
 * edited size only if confirm ran. Width and height edits are stored as typed. When a field loses
 * focus, or the dialog is confirmed, the other side is recomputed from the starting size's aspect
 * ratio.
 */
package ui.main.dialog.save

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.first
import utils.log.Logger

class ResizeState {
    private val visible = mutableStateOf(false)
    private val sizeState = mutableStateOf(IntSize.Zero)
    /**
     * Set only by confirm and cleared at each awaitSize, so hiding without confirm yields
     * IntSize.Zero.
     */
    private var confirmed = false

    val size get() = sizeState.value
    private fun setSize(size: IntSize) {
        sizeState.value = size
    }

    /**
     * Size passed to awaitSize; its ratio is the reference for every recomputation.
     */
    private var lastSize = IntSize.Zero
    /**
     * Field that currently holds focus, or -1 when none does.
     */
    private var focusType = -1

    suspend fun awaitSize(initSize: IntSize): IntSize {
        confirmed = false
        lastSize = initSize
        setSize(initSize)
        visible.value = true
        // 等待对话框关闭
        snapshotFlow { visible.value }.first { !it }
        return if (confirmed) size else IntSize.Zero
    }

    val isVisible get() = visible.value

    fun hide() {
        visible.value = false
    }

    fun setWidth(width: Int) {
        setSize(IntSize(width, size.height))
    }

    fun setHeight(height: Int) {
        setSize(IntSize(size.width, height))
    }

    /**
     * Losing focus applies the ratio for that field. Gaining focus first applies it for any field
     * still recorded, then records the new one.
     */
    fun onFocusChanged(type: Int, focus: Boolean) {
        Logger.debug("onFocusChanged", focusType, type, focus)
        if (!focus) {
            resetFocus(type)
            return
        }
        if (focusType != -1) {
            resetFocus(focusType)
        }
        focusType = type
    }

    private fun resetFocus(type: Int) {
        focusType = -1
        applyAspectRatio(type)
    }

    private fun applyAspectRatio(type: Int) {
        Logger.debug("apply", type, lastSize, size)
        // A reference side of zero or less would mean dividing by zero, so nothing is recomputed.
        if (lastSize.width <= 0 || lastSize.height <= 0 || type == -1) return
        var width = size.width
        var height = size.height
        // 0：编辑宽度，1：编辑高度；按原始宽高比补算另一边
        when (type) {
            // For example, with a 1920x1080 reference and width edited to 960, height becomes 540.
            // A width of 0 instead derives width from the height.
            0 -> if (width == 0) {
                width = (size.height.toFloat() * lastSize.width / lastSize.height).roundToInt()
            } else {
                height = (size.width.toFloat() * lastSize.height / lastSize.width).roundToInt()
            }

            1 -> if (height == 0) {
                height = (size.width.toFloat() * lastSize.height / lastSize.width).roundToInt()
            } else {
                width = (size.height.toFloat() * lastSize.width / lastSize.height).roundToInt()
            }
        }
        Logger.debug("apply", width, height)
        setSize(IntSize(width, height))
    }

    fun confirm() {
        Logger.debug("confirm", focusType)
        // Applies the ratio for a field that is still focused, so its edit is balanced before the
        // size is returned.
        applyAspectRatio(focusType)
        confirmed = true
        visible.value = false
    }
}
