/*
 * The crop tool: opening wraps the current image in a RotatableImage and a CropOverlay that share
 * the zoom state and read state2 through lambdas, so both always see the gesture in progress.
 * Pointer events on the open panel either set the hover cursor or drag a handle or the whole rect,
 * after which the rect animates to fill the view. The ratio, turn and flip buttons run the nested
 * animation classes, which write to this controller's shared matrices, cropRect and
 * runningAnimation, then set state2 back to 3. Apply renders the crop through the overlay and
 * passes the result, with an ImageTransformOperation, to render.applyPainter. Every action returns
 * early until openCrop has set cropPainter.
 */
package controller.crop

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.unit.toSize
import app.selrabex.ZoomController
import app.shortcut.WindowStateLocal.LocalWindowState
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.StringResources
import com.ralbenex.photoretouch.resources.applyContentScale
import com.ralbenex.photoretouch.resources.createIconCropFaceCover
import com.ralbenex.photoretouch.resources.createIconCropFacePost
import com.ralbenex.photoretouch.resources.createIconCropIns11
import com.ralbenex.photoretouch.resources.createIconCropInsPor
import com.ralbenex.photoretouch.resources.createIconCropInsStory
import com.ralbenex.photoretouch.resources.createIconCropPCrover
import com.ralbenex.photoretouch.resources.createIconCropTwHeader
import com.ralbenex.photoretouch.resources.createIconCropTwPost
import com.ralbenex.photoretouch.resources.createIconCropYoutube
import com.ralbenex.photoretouch.resources.iconCrop11
import com.ralbenex.photoretouch.resources.iconCrop169
import com.ralbenex.photoretouch.resources.iconCrop23
import com.ralbenex.photoretouch.resources.iconCrop32
import com.ralbenex.photoretouch.resources.iconCrop34
import com.ralbenex.photoretouch.resources.iconCrop43
import com.ralbenex.photoretouch.resources.iconCrop45
import com.ralbenex.photoretouch.resources.iconCrop54
import com.ralbenex.photoretouch.resources.iconCrop57
import com.ralbenex.photoretouch.resources.iconCrop75
import com.ralbenex.photoretouch.resources.iconCrop916
import com.ralbenex.photoretouch.resources.iconCropHorizontal
import com.ralbenex.photoretouch.resources.iconCropReset
import com.ralbenex.photoretouch.resources.iconCropRotate
import com.ralbenex.photoretouch.resources.iconCropVertical
import controller.ScreenController
import controller.crop.math.CursorIcons
import controller.crop.math.RotateAnimation
import controller.crop.model.ActionItem
import controller.crop.model.CropRatio
import controller.crop.model.FreeCropRatio
import controller.crop.ui.CropUi
import controller.crop2.CropOverlay
import controller.crop2.RotatableImage
import java.awt.event.WindowEvent
import java.awt.event.WindowFocusListener
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.skia.Paint
import stack.NoOpUndoRedo
import stack.UndoRedoController
import stack.scaffold.operation.ImageTransformOperation
import ui.main.route.MainRouteItem
import ui.painter.ImagePainter
import ui.widget.ExpandLayout
import utils.matrix.FloatRect
import utils.matrix.Matrix2
import utils.matrix.Point2
import utils.matrix.centerX
import utils.matrix.centerY
import utils.matrix.toComposeRect
import utils.matrix.toFloatRect
import kotlin.reflect.KProperty
import kotlin.properties.ObservableProperty
import org.jetbrains.skia.Matrix44

/**
 * The crop tool (route type 4). While its panel is open the image is drawn through a
 * [CropOverlay] over a [RotatableImage]; Apply puts the cropped, turned and flipped image into the
 * main history.
 */
class CroppingController(
  mainRouteItem: MainRouteItem,
  render: ZoomController
) : ScreenController(mainRouteItem, render), WindowFocusListener {
  /**
   * afterChange is empty, so a property delegated to this reads and writes like a plain stored
   * Int.
   */
  class ObservedIntProperty(initialValue: Int) : ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
    }
  }

  /**
   * Animates a Compose Rect from the state's current value to the Skia end rect, using animateTo's
   * default spec since none is passed here.
   */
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
        // Each frame pushes the new rect into the overlay, trims it to the image bounds through
        // clampCropRect and redraws, so the rect on screen follows the animation.
        owner.cropPainter?.setCropRect(this.value.toFloatRect())
        owner.clampCropRect()
        owner.invalidate()
      }
    }
  }

  /**
   * Turns by a quarter: it animates a RotateAnimation (centre, scale, angle) over 500 ms, then
   * commits the turn into the rotatable image, the zoom state and cropRect.
   */
  class RotateCropAnimation(
    private val start: RotateAnimation,
    private val owner: CroppingController,
    private val end: RotateAnimation,
    private val cropPainter: CropOverlay,
    private val endRect: FloatRect,
    private val startRect: FloatRect
  ) {
    suspend fun animate() {
      Animatable(start, RotateAnimation.Converter).also {
        // runningAnimation is 1 only while a turn animates and becomes -1 when it finishes.
        owner.runningAnimation = 1
        it.animateTo(end, tween(durationMillis = 500)) {
          // Each frame builds an AnimationUpdate from the start rect and invokes it on the frame's
          // state; the crop rect is then put back to startRect before the redraw.
          AnimationUpdate(owner, startRect, cropPainter)(this)
          cropPainter.setCropRect(startRect)
          owner.invalidate()
        }
      }

      // scaleMatrix ends up as the new rotation times the inverse of the old one, the turn added
      // by this step. The invert must run before rotateClockwise, or it would capture the rotation
      // that is already turned. If either rotation matrix is null, scaleMatrix stays identity.
      owner.scaleMatrix.reset()
      owner.rotatePainter?.toRotationMatrix()?.invert(owner.scaleMatrix)
      owner.rotatePainter?.rotateClockwise()
      owner.rotatePainter?.toRotationMatrix()?.also {
        owner.scaleMatrix.postConcat(it)
      }

      cropPainter.setCropRect(endRect)
      owner.startMatrix.reset()

      // The new zoom is the overlay's rotation matrix, then the old zoom, then the inverse of this
      // step's turn, so points given in the newly turned coordinates land where the animation left
      // them.
      owner.startMatrix.setConcat(cropPainter.getRotationMatrix(), owner.render.getZoomState())
      owner.endMatrix.reset()
      owner.scaleMatrix.invert(owner.endMatrix)

      owner.startMatrix.preConcat(owner.endMatrix)
      owner.render.getZoomState().set(owner.startMatrix)

      // cropRect holds the whole image in its turned coordinates, so a quarter turn swaps the
      // sides: a 4000 x 3000 image gives 0, 0, 3000, 4000.
      if (owner.rotatePainter!!.isQuarterTurned) {
        owner.cropRect
          .set(0f, 0f, owner.render.currentPainter!!.height, owner.render.currentPainter!!.width)
      } else {
        owner.cropRect
          .set(0f, 0f, owner.render.currentPainter!!.width, owner.render.currentPainter!!.height)
      }

      owner.invalidate()
      owner.runningAnimation = -1
    }
  }

  /**
   * Flips by animating an angle from 0 to 180 over 500 ms as a 3D rotation about Y for horizontal
   * or X for vertical, reduced to a 3x3 matrix for the overlay. When it ends, the flip is recorded
   * on the rotatable image and the zoom is shifted.
   */
  class FlipCropAnimation(
    private val floatAnimateState: AnimationState<Float, AnimationVector1D>,
    private val isHorizontal: Boolean,
    private val owner: CroppingController,
    private val composeMatrix: Matrix
  ) {

    suspend fun animate() {
      floatAnimateState.animateTo(180f, tween(durationMillis = 500)) {
        composeMatrix.reset()

        if (this@FlipCropAnimation.isHorizontal) {
          composeMatrix.rotateY(value)
        } else {
          composeMatrix.rotateX(value)
        }

        owner.flipMatrix.reset()
        // Compose stores the matrix column-major, Skia's Matrix44 takes it row-major.
        val values = composeMatrix.values
        owner.flipMatrix.setValues(Matrix44(
          values[0], values[4], values[8], values[12],
          values[1], values[5], values[9], values[13],
          values[2], values[6], values[10], values[14],
          values[3], values[7], values[11], values[15]).asMatrix33().mat)

        // Flip around the centre of the rendered area.
        if (this@FlipCropAnimation.isHorizontal) {
          // With the shift out before the turn and back after it, a horizontal flip at 180 degrees
          // in an 800-wide view maps x = 100 to -300, then to 300, then to 700.
          owner.flipMatrix.preTranslate(-owner.render.renderSize.width / 2f, 0f)
        } else {
          owner.flipMatrix.preTranslate(0f, -owner.render.renderSize.height / 2f)
        }

        if (this@FlipCropAnimation.isHorizontal) {
          owner.flipMatrix.postTranslate(owner.render.renderSize.width / 2f, 0f)
        } else {
          owner.flipMatrix.postTranslate(0f, owner.render.renderSize.height / 2f)
        }

        owner.cropPainter?.setFlipMatrix(owner.flipMatrix)
        owner.invalidate()
      }

      // The zoom moves by twice the gap between the image centre and the crop centre: with an
      // image centre of 500 and a crop centre of 400, x is 100 and the shift is -200.
      if (isHorizontal) {
        owner.rotatePainter?.flipVisualHorizontal()
        val x = (owner.cropPainter!!.getImageBounds().centerX
          - owner.cropPainter!!.getCropRect().centerX)
        owner.render.getZoomState().postTranslate(-x * 2f, 0f)
      } else {
        owner.rotatePainter?.flipVisualVertical()
        val y = (owner.cropPainter!!.getImageBounds().centerY
          - owner.cropPainter!!.getCropRect().centerY)
        owner.render.getZoomState().postTranslate(0f, -y * 2f)
      }

      owner.invalidate()
      owner.runningAnimation = -1
    }
  }

  /**
   * Both stay null until openCrop succeeds; every action checks cropPainter and does nothing while
   * it is null.
   */
  var cropPainter: CropOverlay? = null
  var rotatePainter: RotatableImage? = null

  /**
   * Scratch matrices: RotateCropAnimation writes scaleMatrix, startMatrix and endMatrix, and
   * FlipCropAnimation writes flipMatrix.
   */
  val scaleMatrix = Matrix2()
  val startMatrix = Matrix2()
  val endMatrix = Matrix2()
  val flipMatrix = Matrix2()
  val fitMatrix = Matrix2()
  val tempMatrix = Matrix2()

  /**
   * The whole image in its turned coordinates: a crop rect that maps back onto it, with no turn
   * or flip, changes nothing.
   */
  val cropRect = FloatRect()

  /**
   * 0 before any turn or flip has run, 1 during a turn, and -1 once a turn or a flip has finished.
   */
  var runningAnimation = 0

  /** Whether Apply has something to apply; CropUi shows it on the Apply button. */
  val busyState = mutableStateOf(false)

  /** 3 idle, 0 dragging the rect, 1 turning, 2 moving the rect, 5 and 6 flipping. */
  var state2 by ObservedIntProperty(3)

  /**
   * freeRatio is the first entry in cropRatios, and resetTransform goes back to its icon.
   */
  private val freeRatio = FreeCropRatio()
  /**
   * Compose state, so CropUi recomposes when applyToolMode changes the icon.
   */
  private var toolIcon by mutableStateOf<DrawableResource>(freeRatio.icon)
  /**
   * Read by modifier; awaitTouch sets it on each move and windowLostFocus puts it back to the
   * default.
   */
  private var hoverIcon by mutableStateOf(PointerIcon.Default)
  private val paint = Paint().apply { isAntiAlias = true }
  /**
   * The press position and the crop rect at press time; moving the whole rect offsets pressRect
   * from these, not from the previous frame.
   */
  private val pressPoint = Point2()
  private val pressRect = FloatRect()

  /** The ratios, then the four actions CropUi shows after the divider. */
  val cropRatios: List<CropRatio> = listOf(
    freeRatio,
    CropRatio(1f, 1f, Res.drawable.iconCrop11, StringResources.crop11()),
    CropRatio(16f, 9f, Res.drawable.iconCrop169, StringResources.crop169()),
    CropRatio(2f, 3f, Res.drawable.iconCrop23, StringResources.crop23()),
    CropRatio(3f, 2f, Res.drawable.iconCrop32, StringResources.crop32()),
    CropRatio(3f, 4f, Res.drawable.iconCrop34, StringResources.crop34()),
    CropRatio(4f, 3f, Res.drawable.iconCrop43, StringResources.crop43()),
    CropRatio(4f, 5f, Res.drawable.iconCrop45, StringResources.crop45()),
    CropRatio(5f, 4f, Res.drawable.iconCrop54, StringResources.crop54()),
    CropRatio(5f, 7f, Res.drawable.iconCrop57, StringResources.crop57()),
    CropRatio(7f, 5f, Res.drawable.iconCrop75, StringResources.crop75()),
    CropRatio(9f, 16f, Res.drawable.iconCrop916, StringResources.crop916()),
    // Social-media presets, at the sizes those sites ask for.
    CropRatio(1080f, 1080f, createIconCropIns11(), StringResources.cropIns11()),
    CropRatio(1080f, 1350f, createIconCropInsPor(), StringResources.cropInsPor()),
    CropRatio(1080f, 1920f, createIconCropInsStory(), StringResources.cropInsStory()),
    CropRatio(1200f, 630f, createIconCropFacePost(), StringResources.cropFacePost()),
    CropRatio(820f, 312f, createIconCropFaceCover(), StringResources.cropFaceCover()),
    CropRatio(1600f, 900f, createIconCropTwPost(), StringResources.cropTwPost()),
    CropRatio(1500f, 500f, createIconCropTwHeader(), StringResources.cropTwHeader()),
    CropRatio(1280f, 720f, createIconCropYoutube(), StringResources.cropYoutube()),
    CropRatio(800f, 450f, createIconCropPCrover(), StringResources.cropPCover()),
    ActionItem(0, Res.drawable.iconCropReset, StringResources.cropReset()),
    ActionItem(1, Res.drawable.iconCropRotate, StringResources.cropRotate()),
    ActionItem(2, Res.drawable.iconCropHorizontal, StringResources.cropHorizontal()),
    ActionItem(3, Res.drawable.iconCropVertical, StringResources.cropVertical())
  )

  /**
   * Built on every read, so it picks up the current hoverIcon.
   */
  override val modifier: Modifier
    get() = Modifier.pointerHoverIcon(hoverIcon)

  // Applied crops go into the main history, so the tool keeps no steps of its own: while its panel
  // is open the head bar's undo and redo do nothing, and the image under the crop stays.
  override fun getStack(): UndoRedoController = NoOpUndoRedo

  /**
   * Setup happens in openCrop through onResume and onReady, so start and stop have nothing to do.
   */
  override suspend fun onStart() {}

  override suspend fun onStop() {}

  override suspend fun onResume() = openCrop()

  // The main window calls this when the tool is attached, and pause calls it when the panel
  // closes: either way the crop starts over on the image that is current now.
  override suspend fun onReady() = openCrop()

  /** Wraps the current image for cropping, the crop covering all of it. */
  private suspend fun openCrop() {
    // The old painters are dropped first, so an open that fails halfway leaves no stale overlay to
    // draw or drag.
    cropPainter = null
    rotatePainter = null
    state2 = 3
    busyState.value = false
    // With no current image it only redraws; if the image cannot be turned into a Skia image, it
    // returns without a redraw.
    val image = render.currentPainter ?: return invalidate()
    val rotatable = RotatableImage(image, ImagePainter.asImage(image) ?: return) { state2 }
    val overlay = CropOverlay(render.getZoomState(), rotatable) { state2 }
    // Loads the eight handle drawables, 0 to 7, the same indices hitTestHandle returns for corners
    // and edges.
    for (i in 0..7) overlay.loadHandleDrawable(i)
    rotatePainter = rotatable
    cropPainter = overlay
    // Runs last, because resetTransform returns early unless cropPainter is already set.
    resetTransform()
  }

  /** Apply: the cropped, turned and flipped image becomes the current one, with its operation. */
  override suspend fun onCheckReady() {
    // renderCroppedImage returns the matrix used and the new image; the operation records the
    // source size (rounded, so 4000.4 becomes 4000), the new size and that matrix.
    val overlay = cropPainter ?: return
    val source = render.currentPainter ?: return
    val (matrix, image) = overlay.renderCroppedImage()
    val operation = ImageTransformOperation()
    operation.writeData(
      ImageTransformOperation.Data(
        source.width.roundToInt(), source.height.roundToInt(), image.width, image.height, matrix
      )
    )
    render.applyPainter(ImagePainter.fromImage(image), operation)
  }

  override suspend fun onResumedCheck() {}

  // Only an open panel holds a crop: pause lays a fresh one, and an undo may change the image
  // under the closed panel.
  override suspend fun isVisibleInStack(): Boolean {
    // Any non-null turn or flip matrix counts as a change. Otherwise the crop rect is mapped back
    // through the inverse zoom into image coordinates, rounded, and compared with cropRect: a crop
    // over the whole 4000 x 3000 image maps back to 0, 0, 4000, 3000 and reports nothing to apply.
    val overlay = cropPainter?.takeIf { resumed.value } ?: return false
    if (rotatePainter?.toMatrix() != null) return true
    val inverse = Matrix2()
    render.getZoomState().invert(inverse)
    val shown = FloatRect()
    inverse.mapRect(overlay.getCropRect(), shown)
    shown.round()
    return shown != cropRect
  }

  /**
   * Only stores the icon; CropUi receives it through LeftContent.
   */
  fun applyToolMode(icon: DrawableResource) {
    toolIcon = icon
  }

  /** A fixed ratio animates the crop to the largest rect of that ratio, centred on the image. */
  suspend fun applyAspectRatio(ratio: CropRatio) {
    val overlay = cropPainter ?: return
    // Unlocked keeps the rect's ratio while it is dragged; the free ratio (0) locks nothing.
    overlay.setLocked(ratio.aspectRatio == 0f)
    if (ratio.aspectRatio == 0f) return
    val bounds = overlay.getImageBounds()
    // aspectRatio is used as width over height. For 800 x 600 bounds and 16:9, 600 x 1.78 is about
    // 1067, so the width is 800 and the height is 450; for 9:16 the width is 337.5 and the height
    // is 600.
    val width = min(bounds.getWidth(), bounds.getHeight() * ratio.aspectRatio)
    val height = width / ratio.aspectRatio
    val start = overlay.getCropRect().toComposeRect()
    // state2 is 2 during the animation, so the painters treat it as a rect move and presses are
    // ignored until it returns to 3.
    state2 = 2
    RectCropAnimation(
      AnimationState(Rect.VectorConverter, start),
      org.jetbrains.skia.Rect.makeXYWH(bounds.centerX - width / 2f, bounds.centerY - height / 2f, width, height),
      this
    ).animate()
    state2 = 3
  }

  /** Turns the image and the crop a quarter clockwise, the turned crop fitted in the view. */
  suspend fun animateCropToCenter() {
    val overlay = cropPainter ?: return
    // A copy, because the overlay's own rect changes while the animation runs.
    val startRect = FloatRect(overlay.getCropRect())
    val view = render.renderSize
    // The turned rect swaps width and height. For a 1000 x 800 view and a 600 x 400 crop, the
    // scale is min(1000/400, 800/600) = 1.33, so endRect is about 533 x 800, centred at 500, 400.
    val scale = min(view.width / startRect.getHeight(), view.height / startRect.getWidth())
    val center = Offset(view.width / 2f, view.height / 2f)
    val endRect = FloatRect().setByCenter(
      center.x, center.y, startRect.getHeight() * scale, startRect.getWidth() * scale
    )
    state2 = 1
    RotateCropAnimation(
      RotateAnimation(Offset(startRect.centerX, startRect.centerY), 1f, 0f), this,
      RotateAnimation(center, scale, 90f), overlay, endRect, startRect
    ).animate()
    state2 = 3
  }

  suspend fun flipCrop(isHorizontal: Boolean) {
    if (cropPainter == null) return
    // 5 or 6 tells the painters which flip is animating; a fresh AnimationState and Matrix make
    // each flip run from 0 to 180 again.
    state2 = if (isHorizontal) 5 else 6
    FlipCropAnimation(AnimationState(0f), isHorizontal, this, Matrix()).animate()
    state2 = 3
  }

  suspend fun applyCrop() {
    checkAndPause()
  }

  /** Cancel: the crop goes back to the whole, unturned image and the panel closes. */
  fun resetCrop() {
    resetTransform()
    busyState.value = false
    launchResume()
  }

  /**
   * Puts the state back to the free ratio: no turn or flip, the zoom fitted to the view, the crop
   * covering the image, the rect locked and the free icon shown.
   */
  fun resetTransform() {
    val overlay = cropPainter ?: return
    rotatePainter?.reset()
    // The zoom is refitted before cropRect and the crop rect are set, because getImageBounds is
    // read after it in the zoomed coordinates.
    render.getZoomState().applyContentScale(Size(overlay.width, overlay.height), render.renderSize.toSize(), 2)
    cropRect.set(0f, 0f, overlay.width, overlay.height)
    overlay.setCropRect(overlay.getImageBounds())
    overlay.setLocked(true)
    applyToolMode(freeRatio.icon)
    invalidate()
  }

  /**
   * Intersects the overlay's crop rect with the image bounds.
   */
  fun clampCropRect() {
    cropPainter?.let { it.getCropRect().intersect(it.getImageBounds()) }
  }

  /**
   * True when either side is under one unit: 0.5 x 200 is too small.
   */
  fun isRectTooSmall(rect: Rect) = rect.width < 1f || rect.height < 1f

  /**
   * The overlay draws onto the native Skia canvas with the zoom state as a 3x3 matrix; otherwise
   * the base screen draws as usual.
   */
  override fun draw2(scope: DrawScope) {
    // The overlay shows only while the panel is open.
    val overlay = cropPainter?.takeIf { isOverlayShown } ?: return super.draw2(scope)
    scope.drawIntoCanvas {
      overlay.draw(scope, it.nativeCanvas, render.getZoomState().toMatrix33(), paint)
    }
  }

  /**
   * Each call handles one pointer event; when the panel is closed, the zoom controller's own touch
   * handling takes over.
   */
  override suspend fun AwaitPointerEventScope.awaitTouch() {
    val overlay = cropPainter?.takeIf { isOverlayShown } ?: return render.run { awaitTouch() }
    val event = awaitPointerEvent()
    val change = event.changes.first()
    when (event.type) {
      // hitTestHandle gives 0 to 3 for the corners, 4 and 5 for the vertical edges, 6 and 7 for
      // the side edges, 8 inside the rect, and anything else for outside.
      PointerEventType.Move -> hoverIcon = when (overlay.hitTestHandle(change.position.x, change.position.y)) {
        0 -> CursorIcons.northWestIcon
        1 -> CursorIcons.northEastIcon
        2 -> CursorIcons.southEastIcon
        3 -> CursorIcons.southWestIcon
        4, 5 -> CursorIcons.northIcon
        6, 7 -> CursorIcons.westIcon
        8 -> CursorIcons.moveIcon
        else -> CursorIcons.systemDefault
      }

      // Presses count only when idle (3), so a press during a drag, turn, flip or fit animation is
      // dropped.
      PointerEventType.Press -> if (state2 == 3) dragCrop(overlay, change.position)
    }
  }

  /** Drags a handle (0-7) or the whole rect (8), then fits the new crop into the view. */
  private suspend fun AwaitPointerEventScope.dragCrop(overlay: CropOverlay, press: Offset) {
    // -1 means the press missed every handle and the rect, so nothing is dragged.
    val handle = overlay.pickHandle(press.x, press.y)
    if (handle == -1) return
    state2 = 0
    pressPoint.set(press.x, press.y)
    pressRect.set(overlay.getCropRect())
    while (true) {
      val change = awaitPointerEvent().changes.first()
      // The loop ends on release; each move before that updates the rect, is consumed so no other
      // handler sees it, and redraws.
      if (!change.pressed) break
      if (handle == 8) {
        overlay.moveTouch(change.position.x, change.position.y)
        val touch = overlay.getTouchPoint()
        // The offset is taken from the press, not added per frame, so small steps cannot drift: a
        // press at 100 and a touch at 130 moves the press-time rect by 30.
        overlay.setCropRect(FloatRect(pressRect).offset(touch.x - pressPoint.x, touch.y - pressPoint.y))
      } else {
        overlay.resizeCrop(change.position.x, change.position.y)
      }
      change.consume()
      invalidate()
    }
    val startRect = FloatRect(overlay.getCropRect())
    val view = render.renderSize
    // Fits the released rect into the view. For a 1000 x 800 view and a 200 x 100 crop, the scale
    // is min(5, 8) = 5, so the target is 1000 x 500 centred at 500, 400.
    val scale = min(view.width / startRect.getWidth(), view.height / startRect.getHeight())
    val target = FloatRect().setByCenter(
      view.width / 2f, view.height / 2f, startRect.getWidth() * scale, startRect.getHeight() * scale
    )
    state2 = 2
    // Launched on its own, so this touch call returns while the fit animates; CommitAnimation gets
    // a copy of the zoom as it was at release.
    scope.launch {
      AnimationState(Rect.VectorConverter, startRect.toComposeRect()).animateTo(
        target.toComposeRect(),
        block = CommitAnimation(this@CroppingController, startRect, Matrix2().apply { set(render.getZoomState()) })
      )
      state2 = 3
      // The Apply button's state is refreshed only after the fit has landed, when the crop is in
      // its final place.
      busyState.value = isVisibleInStack()
    }
  }

  /**
   * Gaining focus needs nothing; the cursor is set again on the next move.
   */
  override fun windowGainedFocus(e: WindowEvent?) {}

  // A drag cannot go on in a window without focus, so the hover cursor goes back to the default.
  override fun windowLostFocus(e: WindowEvent?) {
    hoverIcon = CursorIcons.systemDefault
  }

  /**
   * The tool has no bottom panel.
   */
  @Composable
  override fun BottomContent() {}

  @Composable
  override fun LeftContent() {
    val window = LocalWindowState.current.window
    // Keyed on the window, so the effect is disposed and run again if the window changes.
    DisposableEffect(window, effect = WindowFocusEffect(window, this))
    ExpandLayout(Modifier.fillMaxWidth(), this, true) {
      // CropUi gets handler objects that wrap this controller for ratio picks, state, reset and
      // the four actions, plus busyState for the Apply button.
      CropUi(
        toolIcon, cropRatios, AspectRatioHandler(this), StateHandler(this),
        ResetAction(this), ToggleAction(this), busyState
      )
    }
  }
}
