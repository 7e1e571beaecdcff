/*
 * Keeps a background behind wrapped content, either a decoded image or a plain color, and draws,
 * clips and flattens that content against it. The image takes priority over the color through a
 * derived state. A Matrix2 places the background, and its scale is mirrored into Compose state.
 * Its clip rectangle limits where the wrapped content shows and how far the transform box may be
 * dragged. renderToImage turns the same arrangement into a bitmap, sized to the background image
 * or, for a color, to the current content, along with the TransformData needed to repeat the step.
 */
package controller.background.color

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.imagesource.ImageSource
import app.imagesource.MediaSource
import controller.background.BackgroundController
import controller.background.SelectableOverlayItem
import controller.background.TransformBox
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.ClipMode
import org.jetbrains.skia.Image
import org.jetbrains.skia.Matrix33
import org.jetbrains.skia.Paint
import stack.scaffold.operation.ImageScaleOperation
import kotlin.math.roundToInt
import ui.painter.ImagePainter
import ui.painter.Painter2
import ui.painter.PainterWrapper
import utils.matrix.FloatRect
import utils.matrix.Matrix2
import utils.matrix.lazyRectObserver
import utils.matrix.toSkiaRect

class BackgroundLayer(init: Painter2, private val controller: BackgroundController) :
    PainterWrapper(init) {

    private val backgroundState = mutableStateOf<ImagePainter?>(null)
    val colorState = mutableStateOf<ColorBackground?>(null)
    /**
     * Reads both states, so image changes when either one is set; the image background wins
     * whenever both are present.
     */
    private val imageState = derivedStateOf {
        background ?: colorState.value
    }

    val transform = Matrix2()
    val scaleState = mutableStateOf(1f)
    var iconsVisible = true
    var overlayVisible = false
    var transformBox: TransformBox? = null
    private var source: MediaSource? = null

    init {
        // Keeps scaleState in step with every transform change, so Compose readers always see the
        // current scale.
        transform.addChangeListener {
            scaleState.value = it.scale
        }
    }

    /**
     * Falls back to 10 by 10 when image is null.
     */
    val bounds = FloatRect(0f, 0f, image?.width ?: 10f, image?.height ?: 10f)
    private val clipBoundsLazy = transform.lazyRectObserver { bounds }
    val background
        get() = backgroundState.value

    val image
        get() = imageState.value

    val clipBounds
        get() = clipBoundsLazy.value

    private fun setBackground(background: ImagePainter?) {
        backgroundState.value = background
    }

    fun setBackgroundFromUrl(background: ImagePainter, url: String) {
        setBackground(background)
        // Recorded so that renderToImage can pass the image's origin on in its TransformData.
        source = MediaSource.HttpSource(url)
    }

    fun setBackgroundFromSource(background: ImagePainter, source: MediaSource) {
        setBackground(background)
        this.source = source
    }

    /**
     * Leaves colorState untouched, so a color background remains after this call.
     */
    fun clear() {
        setBackground(null)
        source = null
    }

    /** Drops the layer's transform, before it is laid out anew. */
    fun reset() = transform.reset()

    companion object {
        suspend fun fromSource(source: DrawableResource): ImagePainter? {
            val javaSource = ImageSource.fromResource(source)
            // A decoding failure gives null through getOrNull instead of throwing.
            val bitmap = javaSource.decodeImageSized(2048, false).getOrNull()
            return bitmap?.let { ImagePainter.fromBitmap(it) }
        }
    }

    fun draw(density: Density, canvas: Canvas, matrix: Matrix33, paint: Paint?) {
        // Stroke and shadow sizes are given in dp and converted to pixels for the current density
        // on each draw.
        transformBox?.setStrokeWidth(with(density) { 4.dp.toPx() })
        transformBox?.setShadowSize(with(density) { 6.dp.toPx() })
        drawWithMatrix(canvas, matrix, paint)
    }

    fun setIcon(icon: SelectableOverlayItem) {
        transformBox?.handle = icon
    }

    override fun beforeDraw(canvas: Canvas, paint: Paint?) {
        super.beforeDraw(canvas, paint)
        // Drawn before the wrapped content so that it lies underneath, placed by the layer's own
        // transform rather than by the incoming matrix.
        image?.drawWithMatrix(canvas, transform.toMatrix33(), paint)
    }

    override fun drawMatrixContent(canvas: Canvas, matrix: Matrix33, paint: Paint?) {
        // The save and restore pair keeps the clip from reaching afterDraw, so the handles and
        // outline can extend past the background.
        canvas.save()
        if (image != null) {
            val clipBounds = clipBounds
            canvas.clipRect(clipBounds.toSkiaRect(), ClipMode.INTERSECT, true)
        }
        super.drawMatrixContent(canvas, matrix, paint)
        canvas.restore()
    }

    override fun afterDraw(canvas: Canvas, paint: Paint?) {
        super.afterDraw(canvas, paint)
        // Without a paint no overlays are drawn, because the transform box draw calls take one.
        if (paint != null) {
            if (iconsVisible) {
                transformBox?.drawWithShadow(canvas, paint)
                transformBox?.drawHandle(canvas, paint)
            }
            if (overlayVisible) {
                transformBox?.drawOutline(canvas, paint)
            }
        }
    }

    fun constrainPosition(x: Float, y: Float, block: (xDelta: Float, yDelta: Float) -> Unit) {
        // Without a box or a known center the block is never called.
        val box = transformBox ?: return
        val currentPos = box.center ?: return
        val scaledSize = box.scaledWidth to box.scaledHeight

        // With no background, the controller's clip rectangle serves as the limit.
        val backgroundBounds = if (image != null) clipBounds else controller.clipBounds

        val (scaledWidth, scaledHeight) = scaledSize

        // For a box 200 wide in bounds from 0 to 100, the limits widen by 50 to -50 and 150; a box
        // 40 wide gives a negative difference, which the coercion discards, leaving 0 and 100.
        val xClinimator = narrowClamp(
            x,
            currentPos.x,
            backgroundBounds.left,
            backgroundBounds.right,
            scaledWidth,
            backgroundBounds.getWidth()
        )

        val yClinimator = narrowClamp(
            y,
            currentPos.y,
            backgroundBounds.top,
            backgroundBounds.bottom,
            scaledHeight,
            backgroundBounds.getHeight()
        )
        block(
            xClinimator,
            yClinimator
        )
    }

    // Limits the offset so the position stays in [limitMin, limitMax]; a position already
    // outside the range may still move back toward it.
    private fun clampOffset(
        offset: Float,
        currentPos: Float,
        limitMin: Float,
        limitMax: Float
    ): Float {
        // With limits 0 to 100: at 90 an offset of 20 is cut to 10; at 120 an offset of -5 passes
        // unchanged, while +5 becomes 0.
        val newPos = currentPos + offset
        return when {
            newPos < limitMin ->
                when {
                    currentPos > limitMin -> limitMin - currentPos
                    offset > 0 -> offset
                    else -> 0f
                }
            newPos > limitMax ->
                when {
                    currentPos < limitMax -> limitMax - currentPos
                    offset < 0 -> offset
                    else -> 0f
                }
            else -> offset
        }
    }

    // Widens the limits by half the size difference when the box is larger than the bounds.
    private fun narrowClamp(
        offset: Float,
        currentPos: Float,
        limitMin: Float,
        limitMax: Float,
        scaledSize: Float,
        wrapperSize: Float,
    ): Float = clampOffset(
        offset, currentPos,
        (limitMin - (scaledSize / 2 - wrapperSize / 2)).coerceAtMost(limitMin),
        (limitMax + (scaledSize / 2 - wrapperSize / 2)).coerceAtLeast(limitMax)
    )

    fun renderToImage(): Pair<Image, ImageScaleOperation.TransformData>? {
        val background = background
        val outline = colorState.value
        val outputWidth: Int
        val outputHeight: Int

        when {
            // An image background sets the output size to its own dimensions.
            background != null -> {
                outputWidth = background.width.roundToInt()
                outputHeight = background.height.roundToInt()
            }
            // A color has no size of its own here, so the current content's size is used, or 0
            // when there is no content.
            outline != null -> {
                val content = controller.render.currentPainter
                outputWidth = content?.width?.roundToInt() ?: 0
                outputHeight = content?.height?.roundToInt() ?: 0
            }
            else -> return null
        }

        val rasterized = Bitmap()
        val unwrapped = unwrap()
        rasterized.allocN32Pixels(outputWidth, outputHeight, false)
        val paint = Paint().apply {
            isAntiAlias = true
        }
        val im = Matrix2()
        // im becomes the inverse of the layer transform and is used both for drawing and in
        // TransformData.
        transform.invert(im)

        Canvas(
            rasterized
        ).use {
            // The background is drawn untransformed and the wrapped content with the render
            // transform carried back into the background's pixels.
            image?.draw(it, paint)
            im.preConcat(controller.render.getZoomState())
            unwrapped.drawWithMatrix(it, im.toMatrix33(), paint)
        }

        // From here on, image names the rendered result; the draw call above still used the
        // layer's image property.
        val image = Image.makeFromBitmap(rasterized)

        // The color is stored as ARGB, or 0 when no color state is set.
        val transformData = ImageScaleOperation.TransformData(
            inputWidth = unwrapped.width.roundToInt(),
            inputHeight = unwrapped.height.roundToInt(),
            outputWidth = outputWidth,
            outputHeight = outputHeight,
            matrix = im.toMatrix33(),
            color = outline?.color?.toArgb() ?: 0x0,
            source = source
        )

        return image to transformData
    }

    /**
     * True for either kind of background, unlike background, which covers only images.
     */
    fun hasBackground() = background != null || colorState.value != null
}
