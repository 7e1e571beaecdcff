/*
 * Wraps another painter and draws it either plainly with an extra alpha or clipped by an optional
 * mask image. With a mask, drawContent draws the mask into a layer, then draws the wrapped content
 * over it with SRC_IN (keep where the mask is opaque) or SRC_OUT (keep where it is clear).
 * insideDraw and inverted pick between the two. setMask and setMaskInverted set inverted from the
 * current insideDraw, so insideDraw should be set before calling them.
 */
package controller.cutout

import org.jetbrains.skia.BlendMode
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Image
import org.jetbrains.skia.Paint
import org.jetbrains.skia.Rect
import ui.painter.Painter2
import ui.painter.PainterWrapper
import utils.ImageUtils

class MaskedDrawable(wrapped: Painter2) : PainterWrapper(wrapped) {
    var maskKey: String? = null
        set(value) {
            field = value
        }
        get() = field

    var alpha = 1f

    /**
     * 显示还是隐藏
     */
    var insideDraw: Boolean = true

    /**
     * srcIn还是srcOut
     */
    private var inverted: Boolean = false

    /**
     * 是否采用srcin
     */
    fun isSrcInBlend(): Boolean {
        // Example: insideDraw true and inverted false give SRC_IN, flipping either one gives
        // SRC_OUT, and flipping both gives SRC_IN again.
        return if (insideDraw) {
            !inverted
        } else {
            inverted
        }
    }

    private var mask: Image? = null

    @JvmName("setMask2")
    private fun setMask(value: Image?) {
        if (value != mask) {
            maskKey = null
        }

        mask = value
    }

    private val bounds = Rect(0f, 0f, wrapped.width, wrapped.height)

    private var maskPaint: Paint? = null

    override fun drawContent(canvas: Canvas, drawPaint: Paint?) {
        val paint = drawPaint ?: (maskPaint ?: Paint().apply {
            isAntiAlias = true
            maskPaint = this
        })

        val savedAlpha = paint.alphaf

        val mask = this.mask

        if (mask == null) {
            if (insideDraw) {
                paint.setAlphaf(savedAlpha * alpha)
                super.drawContent(canvas, paint)
                paint.setAlphaf(savedAlpha)
            }
        } else {
            // The layer keeps the blend between the mask and the content only, so pixels already
            // on the canvas are not cut.
            canvas.saveLayer(bounds, drawPaint)

            canvas.drawImageRect(mask, bounds, paint)

            paint.blendMode = if (isSrcInBlend()) {
                BlendMode.SRC_IN
            } else {
                BlendMode.SRC_OUT
            }

            paint.setAlphaf(savedAlpha * alpha)

            super.drawContent(canvas, paint)

            // Resetting the blend mode and alpha matters because the cached maskPaint is reused on
            // later draws.
            paint.blendMode = BlendMode.SRC_OVER
            paint.setAlphaf(savedAlpha)

            canvas.restore()
        }
    }

    fun setMask(value: Image?, recycle: Boolean = false) {
        val oldMask = mask
        setMask(value)
        inverted = !insideDraw

        if (recycle) {
            oldMask?.close()
        }
    }

    fun setMaskInverted(value: Image?, recycle: Boolean = false) {
        val oldMask = mask
        setMask(value)
        inverted = insideDraw

        if (recycle) {
            oldMask?.close()
        }
    }

    fun getEffectiveMask(): Image? {
        if (isSrcInBlend()) {
            return mask
        }

        val mask = this.mask

        if (mask == null) {
            return null
        }

        val invertedMask = with(ImageUtils) { mask.invertMaskAlpha(false) }
        // The two-argument call stores the inverted copy and sets inverted to !insideDraw, so
        // later draws use SRC_IN with it; the previous mask is not closed.
        setMask(invertedMask, false)

        return invertedMask
    }

    /**
     * 获取实际的mask和blend模式
     * @return {
     *      是否采用srcin
     *      mask
     * }
     */
    val maskWithBlend: Pair<Boolean, Image>?
        get() = mask?.let { isSrcInBlend() to it }
}
