package controller.deleteobject.auto.detection

import androidx.annotation.Keep
import androidx.compose.ui.unit.dp
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.icTextSelected
import com.ralbenex.photoretouch.resources.icTextUnselected
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Paint
import kotlin.math.roundToInt
import ui.painter.Painter2
import ui.painter.SvgPainter
import utils.ImageUtils
import utils.SizeUtils
import utils.matrix.Matrix2

@Keep
data class DetectionResult @JvmOverloads constructor(
    val mask: Bitmap?,
    val transform: Matrix2,
    val types: IntArray = intArrayOf(),
    val outlines: HashMap<Int, DetectionOutline> = HashMap(),
    val defaultScale: Float
) {
    /**
     * Inverse of transform, built once on first use, mapping incoming points into mask
     * coordinates.
     */
    private val invertTransform by lazy {
        Matrix2().apply { transform.invert(this) }
    }

    /**
     * Icon size limits divided by defaultScale, e.g. 40dp at 3px/dp with scale 2 gives 60.
     */
    private val minSize = SizeUtils.dpToPx(40.dp) / defaultScale
    private val maxSize = SizeUtils.dpToPx(60.dp) / defaultScale

    val selectedIconDrawable: Painter2 by lazy {
        SvgPainter.load(Res.drawable.icTextSelected)
    }

    val unselectedIconDrawable: Painter2 by lazy {
        SvgPainter.load(Res.drawable.icTextUnselected)
    }

    /**
     * Returns the type under (x, y), or 0 when no outline or mask pixel covers it.
     */
    fun getDetectionType(x: Float, y: Float): Int {
        val p = floatArrayOf(x, y)
        invertTransform.mapPoints(p)

        val px = p[0].roundToInt()
        val py = p[1].roundToInt()

        if (mask == null) {
            // Without a mask, outlines are hit-tested, and HashMap order decides which overlapping
            // outline wins.
            var selected: DetectionOutline? = null
            outlines.values.forEach { outline ->
                if (outline.containsPoint(px, py)) {
                    selected = outline   // 保留所有符合条件的最后一个
                }
            }
            return selected?.type ?: 0
        } else {
            // Points outside the mask count as type 0 instead of being read.
            return if (px < 0 || py < 0 || px >= mask.width || py >= mask.height) {
                0
            } else {
                ImageUtils.getPixel(mask, px, py)
            }
        }
    }

    /**
     * Sizes each outline's icon within minSize..maxSize; returns this for chaining.
     */
    fun preDraw(): DetectionResult {
        outlines.values.forEach { outline ->
            outline.updateIconBounds(minSize, maxSize)
        }

        return this
    }

    fun draw(canvas: Canvas, paint: Paint, drawSelect: Boolean) {
        outlines.values.forEach { outline ->
            if (drawSelect || !outline.isSelected) {
                outline.draw(canvas, paint, this)
            }
        }
    }

    /**
     * Equality and hash use only types and outlines; mask, transform and defaultScale are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DetectionResult

        if (!types.contentEquals(other.types)) return false
        if (outlines != other.outlines) return false

        return true
    }

    override fun hashCode(): Int {
        var result = types.contentHashCode()
        result = 31 * result + outlines.hashCode()
        return result
    }
}
