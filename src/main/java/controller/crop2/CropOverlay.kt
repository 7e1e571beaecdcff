/*
 * Draws a crop editor over a wrapped painter and turns touches into crop-rect edits. Drawing runs
 * through beforeDraw, drawMatrixContent and afterDraw: the content is clipped to imageBounds,
 * blurred outside cropRect and sharp inside it, and then grid lines and eight handles are drawn on
 * top. modeProvider decides the extra rotation, flip, handle scaling and inner grid lines. The
 * touch methods share cropRect, handleRects, touchBounds, startPoint, endPoint and selectedHandle.
 * pickHandle must run first to pick a handle and fill touchBounds, and moveTouch or resizeCrop
 * then clamp later points to those bounds. renderCroppedImage maps cropRect back through the
 * inverse of matrix and draws the image into a new bitmap.
 */
package controller.crop2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.imagesource.ImageSource
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.icHorizontal
import com.ralbenex.photoretouch.resources.icLeftBottom
import com.ralbenex.photoretouch.resources.icLeftTop
import com.ralbenex.photoretouch.resources.icRightBottom
import com.ralbenex.photoretouch.resources.icRightTop
import com.ralbenex.photoretouch.resources.icVertical
import com.ralbenex.photoretouch.resources.scaleAroundPoint
import controller.crop.math.GeometryUtils
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.ClipMode
import org.jetbrains.skia.FilterTileMode
import org.jetbrains.skia.Image
import org.jetbrains.skia.ImageFilter
import org.jetbrains.skia.Matrix33
import org.jetbrains.skia.Paint
import org.jetbrains.skia.PaintMode
import org.jetbrains.skia.PaintStrokeCap
import org.jetbrains.skia.PaintStrokeJoin
import ui.painter.ImagePainter
import ui.painter.Painter2
import ui.painter.PainterWrapper
import utils.log.Logger
import utils.matrix.FloatRect
import utils.matrix.Matrix2
import utils.matrix.Point2
import utils.matrix.centerX
import utils.matrix.centerY
import utils.matrix.lazyRectObserver
import utils.matrix.toSkiaRect
import kotlin.math.roundToInt

class CropOverlay(
    private val matrix: Matrix2,
    painter: Painter2,
    private val modeProvider: () -> Int
) : PainterWrapper(painter) {

    /**
     * -1 means nothing is picked, 0 to 7 are the handles in the order updateHandle uses, and 8
     * means the whole crop box, as set by pickHandle.
     */
    private var selectedHandle: Int = -1
    private var strokeWidth: Float = 1f
    private var handleStrokeWidth: Float = 1f
    /**
     * Because of the equality check, draw can set the same pixel radius every frame without
     * building a new shadow filter each time.
     */
    private var shadowRadius: Float = 1f
        set(value) {
            // The drop shadow is rebuilt only when the radius changes, as TransformBox does.
            if (value != field) shadowFilter = ImageFilter.makeDropShadow(0f, 0f, value, value, Color(0x59000000).toArgb())
            field = value
        }

    /**
     * The index matches updateHandle: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, 4
     * top, 5 bottom, 6 left and 7 right. So both horizontal edges share one icon and both vertical
     * edges share another.
     */
    private val handleResIds: Array<DrawableResource> = arrayOf(
        Res.drawable.icLeftTop,
        Res.drawable.icRightTop,
        Res.drawable.icRightBottom,
        Res.drawable.icLeftBottom,
        Res.drawable.icHorizontal,
        Res.drawable.icHorizontal,
        Res.drawable.icVertical,
        Res.drawable.icVertical
    )

    /**
     * Filled one slot at a time by loadHandleDrawable. afterDraw draws a handle only when its slot
     * is non-null, even though the handle is drawn as stroked lines and not from the painter.
     */
    private val handleDrawables: Array<Painter2?> = arrayOfNulls(8)
    private var cropRect: FloatRect = FloatRect(0f, 0f, 0f, 0f)
    /**
     * A rect from the origin to width and height, read through .value wherever it is used; it
     * clips the drawing and bounds every drag.
     */
    private val imageBounds: Lazy<FloatRect> = matrix.lazyRectObserver {
        FloatRect(0f, 0f, width, height)
    }
    /**
     * Scratch rect that updateHandle overwrites on each call, so it holds the rect of whichever
     * handle was positioned last.
     */
    private var handleRects: FloatRect = FloatRect(0f, 0f, 0f, 0f)
    /**
     * The range the dragged point may occupy. updateHandle sets it on a click, and pickHandle sets
     * it for handle 8.
     */
    private var touchBounds: FloatRect = FloatRect(0f, 0f, 0f, 0f)
    /**
     * draw replaces these with 40 dp in pixels, so a hit test run before the first draw uses 10 px
     * handles.
     */
    private var handleWidth = 10f
    private var handleHeight = 10f

    private val scaleFactor: Float = 1f
    /**
     * With 2 rows and 2 columns the rect is split into 3 by 3 cells, and the loops in afterDraw
     * draw 4 lines per axis, counting both borders.
     */
    private var gridRows: Int = 2
    private var gridColumns: Int = 2
    /**
     * When false, updateHandle records the drag diagonal and resizeCrop keeps the current
     * height-to-width ratio.
     */
    private var locked: Boolean = true

    /**
     * DECAL treats pixels beyond the content as transparent, so the blur does not smear the
     * outermost pixels outward.
     */
    private val blurFilter: ImageFilter = ImageFilter.makeBlur(
        sigmaX = 15f,
        sigmaY = 15f,
        mode = FilterTileMode.DECAL
    )

    /**
     * Concatenated onto the canvas only when modeProvider returns 1.
     */
    private var rotationMatrix: Matrix2 = Matrix2()
    /**
     * Concatenated only in modes 5 and 6, inside a save that afterDraw restores.
     */
    private var flipMatrix: Matrix2 = Matrix2()
    /**
     * Scales each handle about its own center, in mode 1 only.
     */
    private var handleScale: Float = 1f

    companion object {
        /**
         * Decodes the resource through decodeImageSized(100). A decode failure becomes null
         * through getOrNull instead of throwing.
         */
        suspend fun loadBitmap(source: DrawableResource): ImagePainter? {
            val image = ImageSource
                .fromResource(source)
                .decodeImageSized(100)
                .getOrNull()
            return image?.let { img -> ImagePainter.fromBitmap(img) }
        }
    }

    /**
     * Starts from the initial radius of 1. After that, only the shadowRadius setter replaces it.
     */
    private var shadowFilter: ImageFilter = ImageFilter.makeDropShadow(
        dx = 0f,
        dy = 0f,
        sigmaX = shadowRadius,
        sigmaY = shadowRadius,
        color = Color(0x59000000).toArgb()
    )

    /**
     * The last drag position after moveTouch clamps it to touchBounds.
     */
    private var touchPoint: Point2 = Point2(0f, 0f)
    /**
     * startPoint and endPoint are the dragged corner and the opposite corner, recorded on a click
     * while unlocked. tempPoint receives the touch projected onto the line through them.
     */
    private val startPoint: Point2 = Point2(0f, 0f)
    private val endPoint: Point2 = Point2(0f, 0f)
    private val tempPoint: Point2 = Point2(0f, 0f)

    fun getSelectedHandle(): Int = selectedHandle
    fun getHandleDrawables(): Array<Painter2?> = handleDrawables
    fun getCropRect(): FloatRect = cropRect
    /**
     * Copies the values into the existing cropRect object, so a reference taken from getCropRect
     * sees later changes.
     */
    fun setCropRect(rect: FloatRect) {
        cropRect.set(rect)
    }

    fun getImageBounds(): FloatRect = imageBounds.value
    fun getHandleRects(): FloatRect = handleRects

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    fun draw(
        density: Density,
        canvas: Canvas,
        matrix: Matrix33,
        paint: Paint?
    ) {
        // Sizes are converted from dp on every draw and must be set before drawWithMatrix, because
        // afterDraw and the hit tests read them.
        with(density) {
            val shortLen = 40.dp.toPx()
            strokeWidth = 1.dp.toPx()
            val handleLength = 5.dp.toPx()
            handleStrokeWidth = 5.dp.toPx()
            shadowRadius = 8.dp.toPx()
            handleWidth = 40.dp.toPx()
            handleHeight = 40.dp.toPx()
        }

        drawWithMatrix(canvas, matrix, paint)
    }

    fun getRotationMatrix(): Matrix2 = rotationMatrix

    fun setRotationMatrix(rotationMatrix: Matrix2) {
        this.rotationMatrix = rotationMatrix
    }

    fun setFlipMatrix(flipMatrix: Matrix2) {
        this.flipMatrix = flipMatrix
    }

    /**
     * In modes 5 and 6, the save comes before super.beforeDraw so that the restore at the start of
     * afterDraw removes the flip before the grid and handles are drawn.
     */
    override fun beforeDraw(canvas: Canvas, paint: Paint?) {
        if (modeProvider() == 6 || modeProvider() == 5) {
            canvas.save()
        }
        super.beforeDraw(canvas, paint)
        if (modeProvider() == 1) {
            canvas.concat(rotationMatrix.toMatrix33())
        }
        if (modeProvider() == 5 || modeProvider() == 6) {
            canvas.concat(flipMatrix.toMatrix33()) // 拿到矩阵
        }
    }

    /**
     * Two passes over the same content inside an outer clip to imageBounds. The first clips out
     * the crop rect and draws with blurFilter, and the second clips to the crop rect and draws
     * without it. With a null paint, both passes are unblurred.
     */
    override fun drawMatrixContent(
        canvas: Canvas,
        matrix: Matrix33,
        paint: Paint?
    ) {
        val rect = cropRect.toSkiaRect()
        // Three saves are paired with three restores, so the canvas state after this method is the
        // same as before it.
        canvas.save()
        canvas.clipRect(imageBounds.value.toSkiaRect(), ClipMode.INTERSECT, true)
        canvas.save()
        canvas.clipRect(rect, ClipMode.DIFFERENCE, true)
        paint?.imageFilter = blurFilter
        super.drawMatrixContent(canvas, matrix, paint)
        paint?.imageFilter = null
        canvas.restore() // 裁剪框内剥掉blur，保留原图
        canvas.save()
        canvas.clipRect(rect, ClipMode.INTERSECT, true)
        super.drawMatrixContent(canvas, matrix, paint)
        canvas.restore()
        canvas.restore()
    }

    fun setHandleScale(scale: Float) {
        handleScale = scale
    }

    /**
     * Grid and handles are stroked in white, because -1 as an ARGB int has every channel at full
     * value.
     */
    override fun afterDraw(canvas: Canvas, paint: Paint?) {
        if (modeProvider() == 6 || modeProvider() == 5) {
            canvas.restore()
        }
        if (paint != null) {
            paint.color = -1
            paint.strokeWidth = 0.1f
            paint.mode = PaintMode.FILL

            paint.strokeWidth = strokeWidth

            // For example, a crop 300 wide with 2 columns gives a step of 100, so vertical lines
            // sit at left plus 0, 100, 200 and 300.
            val stepWidth = cropRect.getWidth() / (gridColumns + 1)
            val stepHeight = cropRect.getHeight() / (gridRows + 1)

            for (i in 0..(gridColumns + 1)) {
                // The outer border lines are pushed outward by half a stroke, and every line runs
                // half a stroke past top and bottom, so the border stroke lies just outside the
                // crop rect and closes at the corners.
                val y1 = when (i) {
                    0 -> -(strokeWidth / 2f)
                    gridColumns + 1 -> strokeWidth / 2f
                    else -> 0f
                }
                // Inner grid lines are only drawn in mode 0.
                if (modeProvider() == 0 || (i != 1 && i != 2)) {
                    canvas.drawLine(
                        cropRect.getLeft() + i * stepWidth + y1,
                        cropRect.getTop() - strokeWidth / 2f,
                        cropRect.getLeft() + i * stepWidth + y1,
                        cropRect.getBottom() + strokeWidth / 2f,
                        paint
                    )
                }
            }

            // Horizontal lines get no offset, because y1 is always 0.
            for (i in 0..(gridRows + 1)) {
                val y1 = when {
                    else -> 0f
                }
                if (modeProvider() == 0 || (i != 1 && i != 2)) {
                    canvas.drawLine(
                        cropRect.getLeft(),
                        cropRect.getTop() + i * stepHeight + y1,
                        cropRect.getRight(),
                        cropRect.getTop() + i * stepHeight + y1,
                        paint
                    )
                }
            }

            // Each drawn corner advances the angle by 90, so corners 0 to 3 turn their L-shape by
            // 0, 90, 180 and 270 degrees. The angle only grows when a corner's drawable is loaded,
            // so each corner's turn depends on the corners before it being loaded.
            var rotationAngle = 0f
            for (i in 0..7) {
                // Positions handleRects at scale 1. Mode 1 applies handleScale to the canvas
                // further down instead.
                updateHandle(i, false)
                if (handleDrawables[i] != null) {
                    if (modeProvider() == 1) {
                        canvas.save()
                        canvas.scaleAroundPoint(
                            handleScale,
                            handleScale,
                            centerX(handleRects),
                            centerY(handleRects)
                        )
                    }
                    // Each shape below is drawn twice, first with the drop shadow and then without
                    // it, so a plain white stroke sits on top of its own shadow.
                    paint.imageFilter = shadowFilter
                    paint.color = -1
                    paint.mode = PaintMode.STROKE
                    paint.strokeJoin = PaintStrokeJoin.ROUND
                    paint.strokeCap = PaintStrokeCap.ROUND
                    paint.strokeWidth = handleStrokeWidth

                    when (i) {
                        4, 5 -> {
                            // A zero-height rect across the handle's width, which the round-capped
                            // stroke draws as a horizontal bar half a corner handle long.
                            val newRect = FloatRect(
                                handleRects.getLeft(),
                                centerY(handleRects),
                                handleRects.getRight(),
                                centerY(handleRects)
                            )
                            val skiaRect = newRect.toSkiaRect()
                            canvas.drawRect(skiaRect, paint)
                            paint.imageFilter = null
                            canvas.drawRect(skiaRect, paint)
                        }

                        6, 7 -> {
                            // The same bar as for 4 and 5, but zero-width, so it is drawn
                            // vertically.
                            val newRect = FloatRect(
                                centerX(handleRects),
                                handleRects.getTop(),
                                centerX(handleRects),
                                handleRects.getBottom()
                            )
                            val skiaRect = newRect.toSkiaRect()
                            canvas.drawRect(skiaRect, paint)
                            paint.imageFilter = null
                            canvas.drawRect(skiaRect, paint)
                        }

                        else -> {
                            canvas.save()
                            canvas.rotate(
                                rotationAngle,
                                centerX(handleRects),
                                centerY(handleRects)
                            )
                            // verticalRect runs from the handle center to its right edge and
                            // horizontalRect from the center to its bottom edge. Unrotated, they
                            // form an L pointing right and down, into the crop for the top-left
                            // corner.
                            val verticalRect = FloatRect(
                                centerX(handleRects),
                                centerY(handleRects),
                                handleRects.getRight(),
                                centerY(handleRects)
                            ).toSkiaRect()
                            val horizontalRect = FloatRect(
                                centerX(handleRects),
                                centerY(handleRects),
                                centerX(handleRects),
                                handleRects.getBottom()
                            ).toSkiaRect()
                            canvas.drawRect(verticalRect, paint)
                            canvas.drawRect(horizontalRect, paint)
                            paint.imageFilter = null
                            canvas.drawRect(verticalRect, paint)
                            canvas.drawRect(horizontalRect, paint)
                            if (rotationAngle < 360) {
                                rotationAngle += 90f
                            }
                            canvas.restore()
                        }
                    }
                    if (modeProvider() == 1) {
                        canvas.restore()
                    }
                }
            }
        }
        super.afterDraw(canvas, paint)
    }

    /**
     * Each case sets (left, top) to the dragged point and (right, bottom) to the opposite point.
     * The min and max values keep the dragged point inside the image and at least one handle size
     * away from the opposite side. For example, handle 0 on a crop of (100,100,400,300) with 40 px
     * handles may move to x 360 and y 260 at most.
     */
    private fun updateHandle(index: Int, isClick: Boolean, scale: Float = 1f) {
        val left: Float
        val right: Float
        val top: Float
        val bottom: Float
        val minX: Float
        val minY: Float
        val maxX: Float
        val maxY: Float
        when (index) {
            0 -> { // top left
                left = cropRect.getLeft()
                top = cropRect.getTop()
                right = cropRect.getRight()
                bottom = cropRect.getBottom()
                minX = imageBounds.value.getLeft()
                minY = imageBounds.value.getTop()
                maxX = right - (handleWidth + 0f)
                maxY = bottom - (handleHeight + 0f)
            }

            1 -> { // top right
                left = cropRect.getRight()
                top = cropRect.getTop()
                right = cropRect.getLeft()
                bottom = cropRect.getBottom()
                minX = right + (handleWidth + 0f)
                minY = imageBounds.value.getTop()
                maxX = imageBounds.value.getRight()
                maxY = bottom - (handleHeight + 0f)
            }

            2 -> { // bottom right
                left = cropRect.getRight()
                top = cropRect.getBottom()
                right = cropRect.getLeft()
                bottom = cropRect.getTop()
                minX = right + (handleWidth + 0f)
                minY = bottom + (handleHeight + 0f)
                maxX = imageBounds.value.getRight()
                maxY = imageBounds.value.getBottom()
            }

            3 -> { // bottom left
                left = cropRect.getLeft()
                top = cropRect.getBottom()
                right = cropRect.getRight()
                bottom = cropRect.getTop()
                minX = imageBounds.value.getLeft()
                minY = bottom + (handleHeight + 0f)
                maxX = right - (handleWidth + 0f)
                maxY = imageBounds.value.getBottom()
            }

            4 -> { // top mid
                left = centerX(cropRect)
                top = cropRect.getTop()
                right = centerX(cropRect)
                bottom = cropRect.getBottom()
                minX = imageBounds.value.getLeft()
                minY = imageBounds.value.getTop()
                maxX = imageBounds.value.getRight()
                maxY = bottom - (handleHeight + 0f)
            }

            5 -> { // bottom mid
                left = centerX(cropRect)
                top = cropRect.getBottom()
                right = centerX(cropRect)
                bottom = cropRect.getTop()
                minX = imageBounds.value.getLeft()
                minY = bottom + (handleHeight + 0f)
                maxX = imageBounds.value.getRight()
                maxY = imageBounds.value.getBottom()
            }

            6 -> { // left mid
                left = cropRect.getLeft()
                top = centerY(cropRect)
                right = cropRect.getRight()
                bottom = centerY(cropRect)
                minX = imageBounds.value.getLeft()
                minY = imageBounds.value.getTop()
                maxX = right - (handleWidth + 0f)
                maxY = imageBounds.value.getBottom()
            }

            7 -> { // right mid
                left = cropRect.getRight()
                top = centerY(cropRect)
                right = cropRect.getLeft()
                bottom = centerY(cropRect)
                minX = right + (handleWidth + 0f)
                minY = imageBounds.value.getTop()
                maxX = imageBounds.value.getRight()
                maxY = imageBounds.value.getBottom()
            }

            else -> {
                left = 0f
                top = 0f
                right = 0f
                bottom = 0f
                minX = 0f
                minY = 0f
                maxX = 0f
                maxY = 0f
            }
        }

        // Only a click records the drag diagonal and the clamp range. Draw calls pass false, so
        // they move nothing but handleRects.
        if (isClick) {
            if (!locked) {
                startPoint.setX(left)
                startPoint.setY(top)
                endPoint.setX(right)
                endPoint.setY(bottom)
            }
            touchBounds.set(minX, minY, maxX, maxY)
        }

        // Corners get a full handleWidth by handleHeight square centered on the dragged point, and
        // edges get a square half that size, for example 40 by 40 against 20 by 20.
        when (index) {
            4, 5, 6, 7 -> {
                val top2 = top
                handleRects.set(
                    left - handleWidth / 4f * scale,
                    top2 - handleHeight / 4f * scale,
                    left + handleWidth / 4f * scale,
                    top2 + handleHeight / 4f * scale
                )
            }

            else -> {
                handleRects.set(
                    left - handleWidth / 2f * scale,
                    top - handleHeight / 2f * scale,
                    left + handleWidth / 2f * scale,
                    top + handleHeight / 2f * scale
                )
            }
        }
    }

    /**
     * Caches by index, and an index outside 0 to 7 throws from the array. A failed load leaves the
     * slot null, so the next call tries again.
     */
    suspend fun loadHandleDrawable(index: Int): Painter2? {
        if (handleDrawables[index] != null) {
            return handleDrawables[index]
        }

        val resId = handleResIds[index]
        val drawable = loadBitmap(resId)
        handleDrawables[index] = drawable
        return drawable
    }

    fun pickHandle(touchX: Float, touchY: Float): Int {
        selectedHandle = -1

        // Prefer edges/corners first.
        for (i in 0..7) {
            updateHandle(i, true, 1f)
            if (handleRects.contains(touchX, touchY)) {
                selectedHandle = i
                return selectedHandle
            }
        }

        // If no handle was hit, select the whole crop box.
        if (cropRect.contains(touchX, touchY)) {
            selectedHandle = 8
            // Bounds for the touch point that keep the whole box inside the image. For example,
            // crop (100,100,400,300), image (0,0,1000,800) and touch (250,200) give x 150 to 850
            // and y 100 to 700, so x 150 puts the crop's left edge at 0.
            touchBounds.set(
                touchX - cropRect.getLeft() + imageBounds.value.getLeft(),
                touchY - cropRect.getTop() + imageBounds.value.getTop(),
                touchX + imageBounds.value.getRight() - cropRect.getRight(),
                touchY + imageBounds.value.getBottom() - cropRect.getBottom(),
            )
            return selectedHandle
        }

        // On a miss the result is -1, and touchBounds keeps the values written for handle 7.
        return selectedHandle
    }

    /**
     * Checks in the same order as pickHandle and leaves selectedHandle alone. It still calls
     * updateHandle with a click, so it rewrites touchBounds and, while unlocked, startPoint and
     * endPoint.
     */
    fun hitTestHandle(touchX: Float, touchY: Float): Int {
        var handle = -1

        for (i in 0..7) {
            updateHandle(i, true, 1f)
            if (handleRects.contains(touchX, touchY)) {
                handle = i
                break
            }
        }

        if (handle == -1 && cropRect.contains(touchX, touchY)) {
            handle = 8
        }

        return handle
    }

    fun getTouchPoint(): Point2 = touchPoint

    fun moveTouch(x: Float, y: Float) {
        var newX = x
        var newY = y

        // Each axis is clamped separately to the nearest bound, so a point past a corner of the
        // bounds lands on that corner.
        if (!touchBounds.contains(newX, newY)) {
            when {
                newX < touchBounds.getLeft() -> newX = touchBounds.getLeft()
                newX > touchBounds.getRight() -> newX = touchBounds.getRight()
            }
            when {
                newY < touchBounds.getTop() -> newY = touchBounds.getTop()
                newY > touchBounds.getBottom() -> newY = touchBounds.getBottom()
            }
        }

        // The point only moves the crop box through whatever reads getTouchPoint; this method does
        // not change cropRect.
        if (newX != touchPoint.getX() || newY != touchPoint.getY()) {
            touchPoint.setX(newX)
            touchPoint.setY(newY)
        }
    }

    fun resizeCrop(x: Float, y: Float) {
        var newX = x
        var newY = y

        var left = cropRect.getLeft()
        var top = cropRect.getTop()
        var right = cropRect.getRight()
        var bottom = cropRect.getBottom()

        // While not locked, the crop rect keeps its aspect ratio.
        if (!locked) {
            // The ratio comes from the current rect, so a zero width makes it infinite or NaN.
            val aspectRatio = cropRect.getHeight() / cropRect.getWidth()
            if (selectedHandle == 0 || selectedHandle == 1 || selectedHandle == 2 || selectedHandle == 3) {
                touchPoint.setX(newX)
                touchPoint.setY(newY)
                // The slope of the diagonal from the dragged corner to the opposite one. If the
                // slope call throws, 0.0 is used, which projects onto a horizontal line through
                // startPoint.
                val m = try {
                    GeometryUtils.slope(
                        startPoint.getX().toDouble(),
                        startPoint.getY().toDouble(),
                        endPoint.getX().toDouble(),
                        endPoint.getY().toDouble()
                    )
                } catch (e: Exception) {
                    0.0
                }
                GeometryUtils.projectOntoLine(
                    startPoint,
                    m,
                    touchPoint,
                    tempPoint
                )
                newX = tempPoint.getX()
                newY = tempPoint.getY()
            }
            when (selectedHandle) {
                4 -> {
                    // This is the highest top that still lets the width, which grows evenly about
                    // centerX, fit inside touchBounds on both sides. For example, crop
                    // (200,100,400,300) at ratio 1 in a 0 to 1000 wide image gives -300, which is
                    // then raised to the image top. A drag to -50 stops at 0 and gives a width of
                    // 300, from 150 to 450.
                    val minY = maxOf(
                        touchBounds.getTop(),
                        maxOf(
                            cropRect.getBottom() - 2f * (centerX(cropRect) - touchBounds.getLeft()) * aspectRatio,
                            cropRect.getBottom() - 2f * (touchBounds.getRight() - centerX(cropRect)) * aspectRatio
                        )
                    )
                    if (newY < minY) newY = minY
                    val newWidth = (bottom - newY) / aspectRatio
                    left = centerX(cropRect) - newWidth / 2
                    right = centerX(cropRect) + newWidth / 2
                }

                // The mirror of case 4: the lowest bottom that keeps the evenly grown width inside
                // touchBounds.
                5 -> {
                    val maxY = minOf(
                        touchBounds.getBottom(),
                        minOf(
                            cropRect.getTop() + 2f * (centerX(cropRect) - touchBounds.getLeft()) * aspectRatio,
                            cropRect.getTop() + 2f * (touchBounds.getRight() - centerX(cropRect)) * aspectRatio
                        )
                    )
                    if (newY > maxY) newY = maxY
                    val newWidth = (newY - top) / aspectRatio
                    left = centerX(cropRect) - newWidth / 2
                    right = centerX(cropRect) + newWidth / 2
                }

                // The same limit as case 4 on the other axis: the height grows evenly about
                // centerY and is found by multiplying the width by the ratio.
                6 -> {
                    val minX = maxOf(
                        touchBounds.getLeft(),
                        maxOf(
                            cropRect.getRight() - 2f * (centerY(cropRect) - touchBounds.getTop()) / aspectRatio,
                            cropRect.getRight() - 2f * (touchBounds.getBottom() - centerY(cropRect)) / aspectRatio
                        )
                    )
                    if (newX < minX) newX = minX
                    val newHeight = (right - newX) * aspectRatio
                    top = centerY(cropRect) - newHeight / 2
                    bottom = centerY(cropRect) + newHeight / 2
                }

                // The mirror of case 6, limiting how far right the right edge may go.
                7 -> {
                    val maxX = minOf(
                        touchBounds.getRight(),
                        minOf(
                            cropRect.getLeft() + 2f * (centerY(cropRect) - touchBounds.getTop()) / aspectRatio,
                            cropRect.getLeft() + 2f * (touchBounds.getBottom() - centerY(cropRect)) / aspectRatio
                        )
                    )
                    if (newX > maxX) newX = maxX
                    val newHeight = (newX - left) * aspectRatio
                    top = centerY(cropRect) - newHeight / 2
                    bottom = centerY(cropRect) + newHeight / 2
                }
            }
        }

        // While unlocked, a point outside the bounds drops the whole update, and the check also
        // covers the axis an edge handle ignores. While locked, the point is clamped one axis at a
        // time.
        if (!touchBounds.contains(newX, newY)) {
            if (!locked) return
            when {
                newX < touchBounds.getLeft() -> newX = touchBounds.getLeft()
                newX > touchBounds.getRight() -> newX = touchBounds.getRight()
            }
            when {
                newY < touchBounds.getTop() -> newY = touchBounds.getTop()
                newY > touchBounds.getBottom() -> newY = touchBounds.getBottom()
            }
        }

        // Handle 8 and -1 fall through, so resizeCrop never moves the whole box.
        when (selectedHandle) {
            0 -> applyCropBounds(newX, newY, right, bottom)
            1 -> applyCropBounds(left, newY, newX, bottom)
            2 -> applyCropBounds(left, top, newX, newY)
            3 -> applyCropBounds(newX, top, right, newY)
            4 -> applyCropBounds(left, newY, right, bottom)
            5 -> applyCropBounds(left, top, right, newY)
            6 -> applyCropBounds(newX, top, right, bottom)
            7 -> applyCropBounds(left, top, newX, bottom)
        }
    }

    /**
     * Identical bounds are skipped, so a drag that changes nothing does not touch cropRect.
     */
    private fun applyCropBounds(left: Float, top: Float, right: Float, bottom: Float) {
        if (cropRect.getLeft() == left && cropRect.getTop() == top && cropRect.getRight() == right && cropRect.getBottom() == bottom) {
            return
        }
        setCropRect(FloatRect(left, top, right, bottom))
    }

    /**
     * The output bitmap has the size of the crop rect mapped back through matrix. For example, a
     * view scale of 0.5 and a 100 x 50 crop give 200 x 100 pixels. The painter must be a RotatableImage, and
     * the cast throws otherwise.
     */
    fun renderCroppedImage(): Pair<Matrix33, Image> {
        val painter = painter as RotatableImage
        // A rect with only the crop's size, placed at the origin, so mapping it through the
        // inverse matrix gives the output size in image pixels.
        val displayCropRect =
            FloatRect(0f, 0f, cropRect.getWidth(), cropRect.getHeight())
        val im = Matrix2()
        // 这里是控制原图和渲染图的坐标系
        matrix.invert(im)
        im.mapRect(displayCropRect)
        // The sizes are rounded, so they can differ by up to half a pixel from the mapped size.
        val targetWidth = displayCropRect.getWidth().roundToInt()
        val targetHeight = displayCropRect.getHeight().roundToInt()
        Logger.info(
            targetWidth,
            targetHeight,
            displayCropRect,
            cropRect.getWidth(),
            cropRect.getHeight()
        )
        val cropBitmap = Bitmap().apply {
            allocN32Pixels(targetWidth, targetHeight)
        }

        // unwrap gives the wrapped painter, and the non-null assertion throws if
        // ImagePainter.asImage returns null for it.
        val bitmap = ImagePainter.asImage(unwrap())!!
        val paint = Paint().apply {
            isAntiAlias = true
        }
        Logger.debug(targetWidth, targetHeight)

        // 这里把自身矩阵和变换矩阵结合一次
        val tm = Matrix2()
        // Move the mapped crop rect's top-left corner to the origin.
        val cropRectP = floatArrayOf(
            cropRect.getLeft(),
            cropRect.getTop(),
            cropRect.getRight(),
            cropRect.getBottom()
        )
        // Maps both corners, four floats, into image coordinates. The negated first corner becomes
        // the translation.
        im.mapPoints(cropRectP, 2)
        val dx = -cropRectP[0]
        val dy = -cropRectP[1]
        tm.translate(dx, dy)
        // A null painter matrix leaves tm as the translation alone.
        val mm = painter.toMatrix()
        mm?.let {
            tm.concat(mm)
        }

        // use closes the canvas once the image is drawn into cropBitmap.
        Canvas(cropBitmap).use { canvas ->
            canvas.concat(tm.toMatrix33())
            canvas.drawImage(bitmap, 0f, 0f, paint)
        }

        // Returns the matrix used for the draw together with an image made from the filled bitmap.
        return tm.toMatrix33() to Image.makeFromBitmap(cropBitmap)
    }
}

// The overlay reads rects and points in getter form.
private fun FloatRect.getLeft() = left
private fun FloatRect.getTop() = top
private fun FloatRect.getRight() = right
private fun FloatRect.getBottom() = bottom
private fun Point2.getX() = x
private fun Point2.getY() = y
private fun Point2.setX(value: Float) { x = value }
private fun Point2.setY(value: Float) { y = value }
/**
 * Take the rect as a parameter and read its centerX and centerY, so afterDraw, updateHandle and
 * resizeCrop call them with a rect.
 */
private fun centerX(rect: FloatRect) = rect.centerX
private fun centerY(rect: FloatRect) = rect.centerY
