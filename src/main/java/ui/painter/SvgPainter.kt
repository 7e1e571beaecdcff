/*
 * Painter over a Skia SVG DOM that keeps an integer size and writes it back into the root element
 * as pixel lengths. Rect drawing resizes the DOM to the rounded dst size and then renders at dst's
 * corner. As a result, src is ignored, and later plain draws use the last size. loading reads a
 * bundled resource through the class loader and returns null on any exception.
 */
package ui.painter

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.IntSize
import app.imagesource.ImageSource
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Data
import org.jetbrains.skia.Paint
import org.jetbrains.skia.Rect
import org.jetbrains.skia.svg.SVGDOM
import org.jetbrains.skia.svg.SVGLength
import org.jetbrains.skia.svg.SVGLengthUnit
import org.jetbrains.skia.svg.SVGPreserveAspectRatio
import org.jetbrains.skia.svg.SVGPreserveAspectRatioAlign
import kotlin.math.roundToInt

class SvgPainter(private val dom: SVGDOM) : Painter2() {
	private val root = dom.root
	private val aspectRatio = SVGPreserveAspectRatio(SVGPreserveAspectRatioAlign.NONE)
	private var size = IntSize.Zero

	init {
		// Takes the numeric width and height values and ignores their units. With no root, size
		// stays zero and nothing renders.
		root?.let { updateSize(it.width.value.roundToInt(), it.height.value.roundToInt()) }
	}

	override val width get() = size.width.toFloat()
	override val height get() = size.height.toFloat()

	private fun updateSize(width: Int, height: Int) {
		// Skips rewriting the DOM when the size is unchanged between draws.
		if (size.width == width && size.height == height) return
		size = IntSize(width, height)
		// A non-positive size is still stored, which makes drawContent skip rendering, but it is
		// not written to the DOM.
		if (width <= 0 || height <= 0) return
		root?.apply {
			this.width = SVGLength(width.toFloat(), SVGLengthUnit.PX)
			this.height = SVGLength(height.toFloat(), SVGLengthUnit.PX)
			// Alignment NONE lets a viewBox stretch non-uniformly to the new width and height.
			preserveAspectRatio = aspectRatio
		}
	}

	override fun drawRectContent(canvas: Canvas, src: Rect?, dst: Rect, paint: Paint?) {
		// Rounds dst, e.g. 99.6 by 40.2 becomes 100 by 40.
		updateSize(dst.width.roundToInt(), dst.height.roundToInt())
		canvas.save()
		canvas.translate(dst.left, dst.top)
		drawContent(canvas, paint)
		canvas.restore()
	}

	override fun drawContent(canvas: Canvas, paint: Paint?) {
		if (size.width <= 0 || size.height <= 0) return
		dom.render(canvas)
	}

	override fun beforeDraw(canvas: Canvas, paint: Paint?) { }

	override fun afterDraw(canvas: Canvas, paint: Paint?) { }

	companion object {
		fun load(@DrawableRes res: DrawableResource): SvgPainter? = try {
			// A missing resource fails the `!!` here, and the catch below returns null.
			SvgPainter::class.java.classLoader.getResourceAsStream(ImageSource.getPath(res))!!.use {
				val data = Data.makeFromBytes(it.readBytes())
				// The data is closed whether or not parsing succeeds.
				val svg = try { SVGDOM(data) } finally { data.close() }
				SvgPainter(svg)
			}
		} catch (e: Exception) {
			null
		}
	}
}
