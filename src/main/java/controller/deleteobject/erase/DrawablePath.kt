package controller.deleteobject.erase

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.asSkiaPath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import utils.matrix.FloatRect
import utils.parcel.Parcel
import utils.parcel.Parcelable

/**
 * One brush stroke or filled region in image coordinates: its path, how it is drawn (stroke or fill,
 * normal or erasing blend) and the cache key it was saved under.
 */
class DrawablePath : Parcelable {
    var path: Path = Path()
        private set
    var style: DrawStyle = Fill
    var blendMode: BlendMode = DrawScope.DefaultBlendMode
    var id: Int = 0
    var label: String? = null

    fun setStyle(style: DrawStyle): DrawablePath = apply { this.style = style }

    fun setBlendMode(blendMode: BlendMode): DrawablePath = apply { this.blendMode = blendMode }

    fun isEmpty(): Boolean = path.isEmpty

    fun addPoint(point: Offset) {
        if (path.isEmpty) path.moveTo(point.x, point.y) else path.lineTo(point.x, point.y)
    }

    /** Sets [rect] to the area the path covers when drawn, stroke width included. */
    fun updateBounds(rect: FloatRect) {
        rect.set(path.getBounds().inflate((style as? Stroke)?.width?.div(2f) ?: 0f))
    }

    fun copyTo(other: DrawablePath) {
        other.clear()
        other.path.addPath(path)
        other.style = style
        other.blendMode = blendMode
        other.id = id
    }

    fun DrawScope.draw(color: Color, blend: BlendMode = blendMode) {
        drawPath(path, color, style = style, blendMode = blend)
    }

    override fun writeToParcel(parcel: Parcel) {
        parcel.writeInt(id)
        parcel.writeFloat((style as? Stroke)?.width ?: -1f)
        parcel.writeBoolean(blendMode == BlendMode.DstOut)
        parcel.writeByteArray(path.asSkiaPath().serializeToBytes())
    }

    fun readFrom(parcel: Parcel) {
        id = parcel.readInt()
        val width = parcel.readFloat()
        style = if (width < 0) Fill else Stroke(width, cap = StrokeCap.Round, join = StrokeJoin.Round)
        blendMode = if (parcel.readBoolean()) BlendMode.DstOut else DrawScope.DefaultBlendMode
        path = org.jetbrains.skia.Path.makeFromBytes(parcel.readByteArray()!!).asComposePath()
    }

    /** Empties the geometry only. */
    fun clear() {
        path.reset()
    }

    /** Back to a new path, as the pool hands it out. */
    fun reset() {
        clear()
        style = Fill
        blendMode = DrawScope.DefaultBlendMode
        id = 0
        label = null
    }
}
