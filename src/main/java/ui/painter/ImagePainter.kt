/*
 * Painter2 backed by a Skia Image: it sizes itself from the image's pixel dimensions and draws the
 * image directly instead of transforming the canvas. It has no before or after drawing steps, and
 * disposing it closes the image.
 */
package ui.painter

import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Image
import org.jetbrains.skia.Paint
import org.jetbrains.skia.Rect

open class ImagePainter(image: Image) : Painter2() {
	var image = image
		/**
		 * Only subclasses may swap the image, and the setter recomputes bounds so a null src keeps
		 * covering the whole new image.
		 */
		protected set(value) {
			field = value
			bounds = Rect(0f, 0f, value.width.toFloat(), value.height.toFloat())
		}

	private var bounds = Rect(0f, 0f, image.width.toFloat(), image.height.toFloat())

	override val width get() = image.width.toFloat()
	override val height get() = image.height.toFloat()

	final override fun drawRectContent(canvas: Canvas, src: Rect?, dst: Rect, paint: Paint?) {
		// A null src means the full image, e.g. a 200x100 image gives Rect(0, 0, 200, 100) mapped
		// onto dst.
		val actualSrc = src ?: bounds
		canvas.drawImageRect(image, actualSrc, dst, paint)
	}

	final override fun beforeDraw(canvas: Canvas, paint: Paint?) { }
	override fun drawContent(canvas: Canvas, paint: Paint?) { canvas.drawImage(image, 0f, 0f, paint) }
	final override fun afterDraw(canvas: Canvas, paint: Paint?) { }

	final override fun onDispose() {
		// The isClosed check makes a second dispose a no-op.
		if (!image.isClosed) image.close()
	}

	override fun toString() = "ImageCompatPainter(image=$image, bounds=$bounds)"

	companion object {
		fun fromImage(image: Image) = ImagePainter(image)
		fun fromBitmap(bitmap: Bitmap) = ImagePainter(Image.makeFromBitmap(bitmap))

		/**
		 * Returns null for any other painter, including a PainterWrapper around an ImagePainter.
		 */
		fun asImage(painter: Painter2) = when(painter) {
			is ImagePainter -> painter.image
			else -> null
		}
	}
}
