/*
 * Cuts a dark disc out of a light 96x96 image with the one-click cutout tool. The image is loaded
 * into a ZoomController whose scope runs on the Main dispatcher with a 16 ms frame clock. The
 * controller comes from ScreenCache for route item 2. The first test opens the tool, checks the
 * alpha-only matte, applies it with checkAndPause and replays the history's MaskOperation on the
 * source. The second test makes two edits, a toggle and a slider drag, and undoes them one at a
 * time. Coroutines the controller launches are children of `jobs`, so the test can wait for them
 * to finish.
 */
package controller.cutout

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.input.pointer.PointerType
import app.selrabex.ZoomController
import controller.ScreenCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.Image
import org.jetbrains.skia.Paint
import stack.scaffold.ImageStore
import stack.scaffold.operation.MaskOperation
import stack.scaffold.operation.OperationContext
import ui.main.load.LoadingDialogState
import ui.main.route.MainRouteItem
import ui.painter.ImagePainter
import ui.slider.SliderValue
import ui.slider.pack
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotSame
import kotlin.test.assertTrue

class OneClickCutoutControllerTest {
    // A dark disc on a light background.
    private val source = Bitmap().run {
        // Not opaque, so the bitmap has an alpha channel; the disc spans 22..74 on both axes,
        // which leaves (3, 3) on the background.
        allocN32Pixels(96, 96, false)
        Canvas(this).use {
            it.clear(0xFFEBEBEB.toInt())
            it.drawCircle(48f, 48f, 26f, Paint().apply { color = 0xFF1E1E28.toInt() })
        }
        Image.makeFromBitmap(this)
    }
    private val store = ImageStore()
    private val jobs = SupervisorJob()
    // The window's scope runs on the UI thread with a frame clock; the slider animates on it.
    private val frames = object : MonotonicFrameClock {
        // Each frame waits 16 ms and then reports the current nanoTime, so slider animations
        // advance at about 60 frames a second without a real display.
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = delay(16).let { onFrame(System.nanoTime()) }
    }
    private val render = ZoomController().apply {
        // A SupervisorJob keeps one failing child from cancelling the others, and its children
        // list is what the tests join on.
        scope = CoroutineScope(jobs + Dispatchers.Main + frames)
        setScaffold(store)
        setImage(source, null)
    }
    /**
     * The cast fails the test at construction if route item 2 does not produce a
     * OneClickCutoutController.
     */
    private val controller = ScreenCache(render).getOrCreate(MainRouteItem.create(2, true)) as OneClickCutoutController

    /**
     * Alpha above 0.8 at the disc's centre (48, 48) and below 0.2 at the corner (3, 3);
     * Bitmap.makeFromImage lets this read any image, matte or colour.
     */
    private fun Image.keepsOnlyTheDisc() =
        Bitmap.makeFromImage(this).run { getAlphaf(48, 48) > 0.8f && getAlphaf(3, 3) < 0.2f }

    private suspend fun open() {
        // Each test gives the controller its own LoadingDialogState before start is called.
        controller.dialogState = LoadingDialogState()
        controller.start()
    }

    @Test
    fun openingMattesTheShapeAndApplyPutsTheCutOutIntoTheHistory() = runBlocking {
        open()
        // The !! fails the test if opening produced no mask.
        val matte = controller.getMaskImage()!!
        assertEquals(ColorType.ALPHA_8, matte.colorType)
        assertTrue(matte.keepsOnlyTheDisc())

        // checkAndPause applies the cutout, so afterwards the render's current painter must be the
        // cut-out image.
        controller.checkAndPause()
        assertTrue(ImagePainter.asImage(render.currentPainter!!)!!.keepsOnlyTheDisc())
        // The history entry's MaskOperation renders the original the same way for the export.
        val operation = store.undoStack.first().operation as MaskOperation
        assertTrue(operation.render(source, Paint(), OperationContext()).keepsOnlyTheDisc())
    }

    @Test
    fun toggleAndNoiseSliderAreEachAnUndoStep() = runBlocking {
        open()
        val matte = controller.getMaskImage()!!
        withContext(Dispatchers.Main) {
            controller.setInsideDraw(false)
            controller.onStartDrag(2)
            controller.setSliderValue(2, SliderValue.of(pack(PointerType.Mouse, 12f)))
        }
        // The pointer is released after the drag's first step has started, as with a hand on the mouse.
        while (jobs.children.any { it.isActive }) jobs.children.toList().joinAll()
        withContext(Dispatchers.Main) { controller.onStopDrag(2) }
        while (jobs.children.any { it.isActive }) jobs.children.toList().joinAll()
        // The drag must have replaced the matte that opening produced.
        assertNotSame(matte, controller.maskPainter!!.maskWithBlend!!.second)

        controller.getStack().undo()
        // The first undo removes only the slider step: the pair returns to the toggled flag false
        // with the original matte.
        assertEquals(false to matte, controller.maskPainter!!.maskWithBlend)
        controller.getStack().undo()
        // The second undo removes the toggle, so the flag is back to true.
        assertEquals(true to matte, controller.maskPainter!!.maskWithBlend)
    }
}
