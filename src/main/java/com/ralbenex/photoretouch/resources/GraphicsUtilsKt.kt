/*
 * Helpers that connect Compose drawing, Skia canvases and the editor's own types. Erase and mask
 * strokes held as DrawablePath are drawn either through a DrawScope or straight onto a Skia
 * Canvas, where the path's Compose blend mode and stroke style are copied field by field into a
 * Skia Paint. loadLinePath and saveLinePath store such paths as parcels in the controller's
 * transition cache under a string key, and keep that key in the path's label so a labeled path is
 * written at most once. Other functions set a Matrix2 to place content in a target area, draw a
 * Painter2 on the native canvas, and place a bubble arrow's rectangle inside its content bounds.
 */
package com.ralbenex.photoretouch.resources

import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode as ComposeBlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asSkiaPath
import androidx.compose.ui.graphics.asSkiaPathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas

import java.util.UUID
import kotlin.math.max
import kotlin.math.min

import controller.deleteobject.DeleteObjectController2
import controller.deleteobject.erase.DrawablePath
import controller.deleteobject.erase.MaskPathController
import app.crypto.Base64Codec
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.skia.BlendMode
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Paint
import org.jetbrains.skia.PaintMode
import org.jetbrains.skia.PaintStrokeCap
import org.jetbrains.skia.PaintStrokeJoin
import ui.main.dialog.DialogState
import ui.main.toast.ComposeString
import ui.main.toast.ResComposeString
import ui.painter.Painter2
import ui.widget.bubble.ArrowPlacementState
import utils.matrix.Matrix2
import utils.parcel.Parcel

/**
 * Scales about the pivot (px, py) by translating to it, scaling, then translating back, so the
 * pivot stays fixed; e.g. sx = sy = 2 about (10, 10) maps (10, 10) to itself and (11, 10) to (12,
 * 10). When both factors are 1 it returns early and leaves the canvas unchanged.
 */
fun Canvas.scaleAroundPoint(sx: Float, sy: Float, px: Float, py: Float) {
  if (sx == 1f && sy == 1f) return
  translate(px, py)
  scale(sx, sy)
  translate(-px, -py)
}

/**
 * Runs the controller's drawPaths with this DrawScope in scope, so the controller draws its paths
 * into the current scope.
 */
fun DrawScope.drawLinePathWithFactory(factory: MaskPathController) {
  with(factory){
    drawPaths()
  }
}

fun DrawScope.drawLinePathColored(path: DrawablePath, color: Color) {
  // the blend mode is left at the path's default
  with(path){
    draw(color)
  }
}

/**
 * Works like the colored variant but passes an explicit Compose blend mode to the path's draw.
 */
fun DrawScope.drawLinePathWithBlend(path: DrawablePath, color: Color, blendMode: ComposeBlendMode) {
  with(path){
    draw(color, blendMode)
  }
}

/**
 * Sets up the given paint from the path and then draws. The paint is changed in place and keeps
 * these settings after the call, so a caller that reuses it must set mode, blend mode and stroke
 * fields again.
 */
fun Canvas.drawLinePathOnCanvas(path: DrawablePath, paint: Paint) {
  // Maps each listed Compose blend mode to its Skia counterpart one to one. A value not listed
  // throws IllegalArgumentException before anything is drawn.
  paint.blendMode =
    when (path.blendMode) {
      ComposeBlendMode.Clear -> org.jetbrains.skia.BlendMode.CLEAR
      ComposeBlendMode.Src -> org.jetbrains.skia.BlendMode.SRC
      ComposeBlendMode.Dst -> org.jetbrains.skia.BlendMode.DST
      ComposeBlendMode.SrcOver -> org.jetbrains.skia.BlendMode.SRC_OVER
      ComposeBlendMode.DstOver -> org.jetbrains.skia.BlendMode.DST_OVER
      ComposeBlendMode.SrcIn -> org.jetbrains.skia.BlendMode.SRC_IN
      ComposeBlendMode.DstIn -> org.jetbrains.skia.BlendMode.DST_IN
      ComposeBlendMode.SrcOut -> org.jetbrains.skia.BlendMode.SRC_OUT
      ComposeBlendMode.DstOut -> org.jetbrains.skia.BlendMode.DST_OUT
      ComposeBlendMode.SrcAtop -> org.jetbrains.skia.BlendMode.SRC_ATOP
      ComposeBlendMode.DstAtop -> org.jetbrains.skia.BlendMode.DST_ATOP
      ComposeBlendMode.Xor -> org.jetbrains.skia.BlendMode.XOR
      ComposeBlendMode.Plus -> org.jetbrains.skia.BlendMode.PLUS
      ComposeBlendMode.Modulate -> org.jetbrains.skia.BlendMode.MODULATE
      ComposeBlendMode.Screen -> org.jetbrains.skia.BlendMode.SCREEN
      ComposeBlendMode.Overlay -> org.jetbrains.skia.BlendMode.OVERLAY
      ComposeBlendMode.Darken -> org.jetbrains.skia.BlendMode.DARKEN
      ComposeBlendMode.Lighten -> org.jetbrains.skia.BlendMode.LIGHTEN
      ComposeBlendMode.ColorDodge -> org.jetbrains.skia.BlendMode.COLOR_DODGE
      ComposeBlendMode.ColorBurn -> org.jetbrains.skia.BlendMode.COLOR_BURN
      ComposeBlendMode.Hardlight -> org.jetbrains.skia.BlendMode.HARD_LIGHT
      ComposeBlendMode.Softlight -> org.jetbrains.skia.BlendMode.SOFT_LIGHT
      ComposeBlendMode.Difference -> org.jetbrains.skia.BlendMode.DIFFERENCE
      ComposeBlendMode.Exclusion -> org.jetbrains.skia.BlendMode.EXCLUSION
      ComposeBlendMode.Multiply -> org.jetbrains.skia.BlendMode.MULTIPLY
      ComposeBlendMode.Hue -> org.jetbrains.skia.BlendMode.HUE
      ComposeBlendMode.Saturation -> org.jetbrains.skia.BlendMode.SATURATION
      ComposeBlendMode.Color -> org.jetbrains.skia.BlendMode.COLOR
      ComposeBlendMode.Luminosity -> org.jetbrains.skia.BlendMode.LUMINOSITY
      else -> throw IllegalArgumentException("Unknown BlendMode")
    }
  // A Stroke style copies width, cap, join, miter limit and path effect. Any other style only
  // switches the paint to fill mode.
  when (val drawStyle = path.style) {
    is Stroke -> {
      paint.mode = PaintMode.STROKE
      paint.strokeWidth = drawStyle.width
      paint.strokeCap =
        when (drawStyle.cap) {
          StrokeCap.Butt -> PaintStrokeCap.BUTT
          StrokeCap.Round -> PaintStrokeCap.ROUND
          StrokeCap.Square -> PaintStrokeCap.SQUARE
          else -> throw IllegalArgumentException("Unknown StrokeCap")
        }
      paint.strokeJoin =
        when (drawStyle.join) {
          StrokeJoin.Miter -> PaintStrokeJoin.MITER
          StrokeJoin.Round -> PaintStrokeJoin.ROUND
          StrokeJoin.Bevel -> PaintStrokeJoin.BEVEL
          else -> throw IllegalArgumentException("Unknown StrokeJoin")
        }
      paint.strokeMiter = drawStyle.miter
      // A null path effect also clears any effect left on the paint from earlier use.
      paint.pathEffect = drawStyle.pathEffect?.asSkiaPathEffect()
    }

    else -> {
      paint.mode = PaintMode.FILL
    }
  }
  // The Compose path is converted to its Skia form only at draw time.
  drawPath(path.path.asSkiaPath(), paint)
}

/**
 * Restores a path from the parcel stored under key, and throws IllegalArgumentException if the
 * cache holds no parcel for that key. The key is set as the label, so a later saveLinePath on the
 * restored path returns the same key without writing again.
 */
fun loadLinePath(controller: DeleteObjectController2, key: String): DrawablePath {
  val cache = controller.transitions.cache
  val parcel = cache.getParcel(key) ?: throw IllegalArgumentException("缓存Path为空, key: $key")
  return controller.pathController.fromParcel(parcel).also {
    it.label = key
  }
}

/**
 * If the path already has a label, that label is returned and the cache is not written. Otherwise
 * the path is written to a new Parcel under a random UUID key, and that key becomes the label.
 */
fun saveLinePath(controller: DeleteObjectController2, linePath: DrawablePath): String {
  val cacheUtils = controller.transitions.cache
  if (linePath.label != null) {
    return linePath.label!!
  }
  val key = UUID.randomUUID().toString()
  cacheUtils.putParcel(
    key, Parcel().also {
      linePath.writeToParcel(it)
    }
  )
  linePath.label = key
  return key
}

/**
 * Fits [sourceSize] into [targetSize] by [state]: 1 crop, 2 fit, 3 fill width,
 * 4 fill height, 5 fill bounds, 6 inside. Other states leave the matrix unchanged.
 * Returns false when either size is empty.
 */
fun Matrix2.applyContentScale(
  sourceSize: Size,
  targetSize: Size,
  state: Int
): Boolean {
  // This check runs before any division, so the ratios below never divide by a zero width or
  // height.
  if (sourceSize.isEmpty() || targetSize.isEmpty()) return false
  when (state) {
    1 -> {
      // Crop uses the larger ratio so the content covers the target, and the overflowing side is
      // centered with a negative offset; e.g. a 100x50 source into 200x200 gives scale 4, a scaled
      // size of 400x200 and offset (-100, 0).
      val scale = max(targetSize.width / sourceSize.width, targetSize.height / sourceSize.height)
      scale(scale, scale)
      offset(
        (targetSize.width - sourceSize.width * scale) / 2,
        (targetSize.height - sourceSize.height * scale) / 2
      )
    }

    2 -> {
      // Fit uses the smaller ratio so all content stays visible; e.g. a 100x50 source into 200x200
      // gives scale 2, a scaled size of 200x100 and offset (0, 50).
      val scale = min(targetSize.width / sourceSize.width, targetSize.height / sourceSize.height)
      scale(scale, scale)
      offset(
        (targetSize.width - sourceSize.width * scale) / 2,
        (targetSize.height - sourceSize.height * scale) / 2
      )
    }

    3 -> {
      // Width is matched exactly and height is centered. The y offset is negative when the scaled
      // height exceeds the target.
      val sx = targetSize.width / sourceSize.width
      scale(sx, sx)
      offset(
        0f,
        (targetSize.height - sourceSize.height * sx) / 2
      )
    }

    4 -> {
      val sy = targetSize.height / sourceSize.height
      scale(sy, sy)
      offset(
        (targetSize.width - sourceSize.width * sy) / 2,
        0f
      )
    }

    5 -> {
      // Each axis is scaled on its own, so the aspect ratio can change and no offset is applied.
      val sx = targetSize.width / sourceSize.width
      val sy = targetSize.height / sourceSize.height
      scale(sx, sy)
    }

    6 -> {
      // Content that already fits on both axes gets reset() instead of scaling, with no centering
      // offset. Larger content is scaled down and centered as in fit.
      if (sourceSize.width <= targetSize.width && sourceSize.height <= targetSize.height) {
        reset()
      } else {
        val scale = min(targetSize.width / sourceSize.width, targetSize.height / sourceSize.height)
        scale(scale, scale)
        offset(
          (targetSize.width - sourceSize.width * scale) / 2,
          (targetSize.height - sourceSize.height * scale) / 2
        )
      }
    }

    else -> {}
  }
  // True is also returned for unknown states, where the matrix is left as it was.
  return true
}

fun DrawScope.drawCompatPainter(compatPainter: Painter2, paint: androidx.compose.ui.graphics.Paint?, flags: Int) {
  // Draws on the platform canvas behind this scope, passing the platform paint when one is given
  // and null otherwise.
  compatPainter.draw(drawContext.canvas.nativeCanvas, paint?.asFrameworkPaint())
}

fun DrawScope.drawCompatPainterWithMatrix(
  compatPainter: Painter2,
  matrix: Matrix2,
  paint: androidx.compose.ui.graphics.Paint?
) {
  // The Matrix2 is converted with toMatrix33 before being handed to the painter's drawWithMatrix.
  drawContext.canvas.let { canvas ->
    compatPainter.drawWithMatrix(canvas.nativeCanvas, matrix.toMatrix33(), paint?.asFrameworkPaint())
  }
}

fun DialogState?.isShowing(): Boolean {
  // A null state counts as not showing.
  return this?.isShown() ?: false
}

@Stable
fun ComposeString.matchesResource(res: StringResource): Boolean {
  // Only a ResComposeString holding the same resource matches, and any other ComposeString returns
  // false.
  return this is ResComposeString && this.res == res
}

/**
 * Places the arrow along one edge of the content box. A vertical arrow sits on the left or right
 * edge and moves along y, and a horizontal one sits on the top or bottom edge and moves along x.
 * The state's offset is multiplied by density before use.
 */
fun calculateArrowRect(
  state: ArrowPlacementState,
  arrowWidth: Float,
  arrowHeight: Float,
  density: Float,
  contentWidth: Float,
  contentHeight: Float
): Rect {
  return if (state.isVertical) {
    val offset = state.verticalOffset * density
    var top = when {
      state.isVerticalStart -> offset
      state.isVerticalEnd -> contentHeight + offset - arrowHeight
      else -> (contentHeight - arrowHeight) / 2 + offset
    }
    // Keeps the arrow inside the content height; e.g. contentHeight 100, arrowHeight 20 and a
    // centered arrow with offset 50 give top 90, which is clamped to 80. If arrowHeight exceeds
    // contentHeight, the second clamp wins and top becomes negative.
    if (top < 0) top = 0f
    if (top + arrowHeight > contentHeight) top = contentHeight - arrowHeight

    val left = if (state.isOnLeftSide) 0f else contentWidth - arrowWidth
    val right = left + arrowWidth

    Rect(left, top, right, top + arrowHeight)
  } else {
    val offset = state.horizontalOffset * density
    var left = when {
      state.isHorizontalStart -> offset
      // End alignment puts the arrow's right edge at contentWidth and then shifts it by the
      // offset; e.g. width 200, arrow 30 and offset -10 give left 160.
      state.isHorizontalEnd -> contentWidth + offset - arrowWidth
      else -> (contentWidth - arrowWidth) / 2 + offset
    }
    // The same clamp applies along x, and the right-edge check wins when the arrow is wider than
    // the content.
    if (left < 0) left = 0f
    if (left + arrowWidth > contentWidth) left = contentWidth - arrowWidth

    val right = left + arrowWidth

    // The arrow sits on the top edge unless isOnBottom is set, in which case its bottom touches
    // contentHeight.
    val top = if (state.isOnBottom) contentHeight - arrowHeight else 0f

    Rect(left, top, right, top + arrowHeight)
  }
}
