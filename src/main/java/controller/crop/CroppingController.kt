package controller.crop

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Matrix
import controller.crop.math.RotateAnimation
import controller.crop2.CropOverlay
import utils.matrix.FloatRect
import utils.geometry.centerX
import utils.geometry.centerY
import utils.geometry.toFloatRect
import kotlin.reflect.KProperty
import kotlin.properties.ObservableProperty
import org.jetbrains.skia.Matrix44

class CroppingController {
  class ObservedIntProperty(initialValue: Int) : ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
    }
  }

  class RectCropAnimation(
    private val rectAnimateState: AnimationState<Rect, AnimationVector4D>,
    private val animateEndRect: org.jetbrains.skia.Rect,
    private val owner: CroppingController) {

    suspend fun animate() {
      rectAnimateState.animateTo(Rect(
        left = animateEndRect.left,
        top = animateEndRect.top,
        right = animateEndRect.right,
        bottom = animateEndRect.bottom)) {
        owner.cropPainter?.setCropRect(this.value.toFloatRect())
        // Clamp after each frame's rect is applied, so no intermediate value goes past the bounds.
        owner.clampCropRect()
        owner.invalidate()
      }
    }
  }

  class RotateCropAnimation(
    private val start: RotateAnimation,
    private val owner: CroppingController,
    private val end: RotateAnimation,
    private val cropPainter: CropOverlay,
    private val endRect: FloatRect,
    private val startRect: FloatRect
  ) {
    suspend fun animate() {
      Animatable(start, RotateAnimation.converter).also {
        owner.runningAnimation = 1
        it.animateTo(end, tween(durationMillis = 500)) {
          // While the turn animates, the crop rect stays at startRect and only takes endRect after
          // the animation ends.
          cropPainter.setCropRect(startRect)
          owner.invalidate()
        }
      }

      owner.scaleMatrix.reset()
      // Invert the old rotation before rotateClockwise replaces it, so that scaleMatrix ends up as
      // inverse(old) then new: the net change of one turn.
      owner.rotatePainter?.toRotationMatrix()?.invert(owner.scaleMatrix)
      owner.rotatePainter?.rotateClockwise()
      owner.rotatePainter?.toRotationMatrix()?.also {
        owner.scaleMatrix.postConcat(it)
      }

      cropPainter.setCropRect(endRect)
      owner.startMatrix.reset()

      // The render matrix is rebuilt from the crop overlay's rotation with the turn delta undone,
      // so the image does not jump once the animated transform is gone.
      owner.startMatrix.setConcat(cropPainter.getRotationMatrix(), owner.render.matrix)
      owner.endMatrix.reset()
      owner.scaleMatrix.invert(owner.endMatrix)

      owner.startMatrix.preConcat(owner.endMatrix)
      owner.render.matrix.set(owner.startMatrix)

      // A quarter turn swaps the image's width and height, so the crop rect resets to the full
      // image with the sides swapped.
      if (owner.rotatePainter!!.isQuarterTurned()) {
        owner.cropRect
          .set(0f, 0f, owner.render.image!!.height, owner.render.image!!.width)
      } else {
        owner.cropRect
          .set(0f, 0f, owner.render.image!!.width, owner.render.image!!.height)
      }

      owner.invalidate()
      owner.runningAnimation = -1
    }
  }

  class FlipCropAnimation(
    private val floatAnimateState: AnimationState<Float, AnimationVector1D>,
    private val isHorizontal: Boolean,
    private val owner: CroppingController,
    private val composeMatrix: Matrix
  ) {

    suspend fun animate() {
      floatAnimateState.animateTo(180f, tween(durationMillis = 500)) {
        // Reset on every frame because rotateY and rotateX add to the existing matrix instead of
        // replacing it.
        composeMatrix.reset()

        if (this@FlipCropAnimation.isHorizontal) {
          composeMatrix.rotateY(value)
        } else {
          composeMatrix.rotateX(value)
        }

        owner.rotateMatrix.reset()
        // Compose stores the matrix column-major, Skia's Matrix44 takes it row-major.
        val values = composeMatrix.values
        owner.rotateMatrix.setValues(Matrix44(
          values[0], values[4], values[8], values[12],
          values[1], values[5], values[9], values[13],
          values[2], values[6], values[10], values[14],
          values[3], values[7], values[11], values[15]).asMatrix33().mat)

        // Flip around the centre of the rendered area.
        if (this@FlipCropAnimation.isHorizontal) {
          owner.rotateMatrix.preTranslate(-owner.render.size.width / 2f, 0f)
        } else {
          owner.rotateMatrix.preTranslate(0f, -owner.render.size.height / 2f)
        }

        if (this@FlipCropAnimation.isHorizontal) {
          owner.rotateMatrix.postTranslate(owner.render.size.width / 2f, 0f)
        } else {
          owner.rotateMatrix.postTranslate(0f, owner.render.size.height / 2f)
        }

        owner.cropPainter?.setTransform(owner.rotateMatrix)
        owner.invalidate()
      }

      if (isHorizontal) {
        owner.rotatePainter?.flipVisualHorizontal()
        val x = (centerX(owner.cropPainter!!.imageBounds)
          - centerX(owner.cropPainter!!.cropRect))
        // Mirroring about the image centre moves the crop's content to the other side of the
        // centre, so the render shifts by twice the gap. With image centre 500 and crop centre
        // 400, x = 100 and the shift is -200.
        owner.render.matrix.postTranslate(-x * 2f, 0f)
      } else {
        owner.rotatePainter?.flipVisualVertical()
        val y = (centerY(owner.cropPainter!!.imageBounds)
          - centerY(owner.cropPainter!!.cropRect))
        owner.render.matrix.postTranslate(0f, -y * 2f)
      }

      owner.invalidate()
      owner.runningAnimation = -1
    }
  }
}
