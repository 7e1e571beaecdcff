/*
 * Wrapper that reports a fixed integer size and scales the inner painter to match.
 */
package ui.painter

import androidx.compose.ui.unit.IntSize
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Paint

class SizedPainter private constructor(painter: Painter2, private val size: IntSize) : PainterWrapper(painter) {
	override fun drawContent(canvas: Canvas, paint: Paint?) {
		// The scale comes from width alone, so a 100x50 inner painter at size 200x200 scales by 2
		// and fills only 200x100.
		val scale = size.width.toFloat() / painter.width

		val saveCount = canvas.save()
		canvas.scale(scale, scale)
		super.drawContent(canvas, paint)
		canvas.restoreToCount(saveCount)
	}

	override val width get() = size.width.toFloat()
	override val height get() = size.height.toFloat()

	companion object {
		fun wrapSize(painter: Painter2, width: Int, height: Int): Painter2 {
			// Rewraps the inner painter instead of nesting SizedPainters.
			if (painter is SizedPainter) {
				if (painter.size.width == width && painter.size.height == height) return painter
				return SizedPainter(painter.painter, IntSize(width, height))
			}
			// A painter already at that exact size is returned unwrapped.
			if (painter.width == width.toFloat() && painter.height == height.toFloat()) return painter
			return SizedPainter(painter, IntSize(width, height))
		}
	}
}
