/*
 * Painter that draws another painter's full draw sequence as its own content and reports the inner
 * size. Subclasses change only how the inner painter is placed.
 */
package ui.painter

import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Paint

open class PainterWrapper(val painter: Painter2) : Painter2() {
	override val width get() = painter.width
	override val height get() = painter.height

	override fun beforeDraw(canvas: Canvas, paint: Paint?) { }
	override fun drawContent(canvas: Canvas, paint: Paint?) { painter.draw(canvas, paint) }
	override fun afterDraw(canvas: Canvas, paint: Paint?) { }

	/**
	 * Disposes the wrapped painter too, even if it is shared elsewhere.
	 */
	final override fun onDispose() { painter.dispose() }

	// Innermost painter below all nested wrappers
	fun unwrap() = generateSequence<Painter2>(this) { (it as? PainterWrapper)?.painter }.last()
}
