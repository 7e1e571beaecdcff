/*
 * Base for drawable content with a float size. Each of the three public draw entry points runs
 * beforeDraw, then a content step, then afterDraw, so subclasses override the content steps and
 * inherit the bracketing. The matrix and rect variants save the canvas, transform it, delegate to
 * drawContent and restore. dispose routes to the overridable onDispose.
 */
package ui.painter

import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Matrix33
import org.jetbrains.skia.Paint
import org.jetbrains.skia.Rect

abstract class Painter2 {
	abstract val width: Float
	abstract val height: Float

	fun draw(canvas: Canvas, paint: Paint?) {
		beforeDraw(canvas, paint)
		drawContent(canvas, paint)
		afterDraw(canvas, paint)
	}

	fun drawWithMatrix(canvas: Canvas, matrix: Matrix33, paint: Paint?) {
		beforeDraw(canvas, paint)
		drawMatrixContent(canvas, matrix, paint)
		afterDraw(canvas, paint)
	}

	open protected fun drawMatrixContent(canvas: Canvas, matrix: Matrix33, paint: Paint?) {
		// The save/restore pair confines the matrix to this painter's content.
		canvas.save()
		canvas.concat(matrix)
		drawContent(canvas, paint)
		canvas.restore()
	}

	fun drawInRect(canvas: Canvas, src: Rect?, dst: Rect, paint: Paint? = null) {
		beforeDraw(canvas, paint)
		drawRectContent(canvas, src, dst, paint)
		afterDraw(canvas, paint)
	}

	// Maps src (or the whole painter when src is null) onto dst
	open protected fun drawRectContent(canvas: Canvas, src: Rect?, dst: Rect, paint: Paint?) {
		canvas.save()
		if (src == null) {
			canvas.translate(dst.left, dst.top)
			// E.g. a 50x50 painter and a dst of 100x50 at (10,10) give a scale of (2, 1) after
			// moving the origin to (10,10).
			canvas.scale(dst.width / width, dst.height / height)
		} else {
			if (src.isEmpty) {
				// Restores the save above and draws nothing, though drawInRect still runs
				// afterDraw.
				canvas.restore()
				return
			}
			canvas.translate(dst.left, dst.top)
			canvas.scale(dst.width / src.width, dst.height / src.height)
			// Shifts src's corner onto dst's corner, e.g. src (20,0,70,50) onto a 100x100 dst
			// scales by 2 and maps x=20 to 0.
			canvas.translate(-src.left, -src.top)
		}
		drawContent(canvas, paint)
		canvas.restore()
	}

	abstract protected fun beforeDraw(canvas: Canvas, paint: Paint?)

	abstract protected fun afterDraw(canvas: Canvas, paint: Paint?)

	abstract protected fun drawContent(canvas: Canvas, paint: Paint?)

	fun dispose() { onDispose() }
	protected open fun onDispose() { }

	/**
	 * Exact float comparison, with no tolerance.
	 */
	fun sameSizeAs(other: Painter2) = width == other.width && height == other.height
}
