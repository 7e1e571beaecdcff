/*
 * Exercises the crop tool that ScreenCache opens on a 400×300 white image with a red 40×40 mark at
 * the top left, shown in an 800×600 view. Each test changes the crop (a square ratio, a quarter
 * turn, flips or a dragged corner), calls applyCrop, and checks the result's size and where the
 * red mark ended up. Everything runs under a frame clock that ticks every 16 ms, so the tool's
 * animations complete without a window.
 */
package controller.crop

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.unit.IntSize
import app.selrabex.ZoomController
import controller.ScreenCache
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Image
import org.jetbrains.skia.Paint
import org.jetbrains.skia.Rect
import ui.main.route.MainRouteItem
import ui.painter.ImagePainter
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class CroppingControllerTest {

    // The tool's animations wait for frames; outside a window these come every 16 ms.
    private val frames = object : MonotonicFrameClock {
        // Waits 16 ms, then passes the frame callback the current time in nanoseconds.
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
            delay(16)
            return onFrame(System.nanoTime())
        }
    }

    private val red = 0xFFFF0000.toInt()
    private val white = 0xFFFFFFFF.toInt()

    /** Opens the crop panel on a 400×300 white image whose top-left 40×40 corner is red. */
    private fun cropTool(block: suspend (CroppingController, ZoomController) -> Unit) = runBlocking(frames) {
        val bitmap = Bitmap().apply { allocN32Pixels(400, 300) }
        Canvas(bitmap).use {
            it.clear(white)
            it.drawRect(Rect(0f, 0f, 40f, 40f), Paint().apply { color = red })
        }
        val render = ZoomController()
        render.setImage(Image.makeFromBitmap(bitmap), null)
        render.setSize(IntSize(800, 600))
        // Route type 4 gives the crop controller; the cast throws for any other screen.
        val controller = ScreenCache(render).getOrCreate(MainRouteItem.create(4, true)) as CroppingController
        controller.start()
        block(controller, render)
    }

    /**
     * Reads back whichever image the renderer holds after applyCrop.
     */
    private fun ZoomController.result(): Bitmap = Bitmap.makeFromImage(ImagePainter.asImage(currentPainter!!)!!)

    private fun Bitmap.size() = IntSize(width, height)

    @Test
    fun squareRatioThenApplyCropsTheMiddleSquare() = cropTool { controller, render ->
        // The eight handle images load from the resources, or the overlay draws no handles.
        assertTrue(controller.cropPainter!!.getHandleDrawables().all { it != null })
        // Index 1 is the square ratio, as the expected 300×300 output shows. The square is limited
        // by the 300 px height and centred, so it spans x 50..350.
        controller.applyAspectRatio(controller.cropRatios[1])
        controller.applyCrop()
        val out = render.result()
        assertEquals(IntSize(300, 300), out.size())
        // The square starts 50 px in, past the mark.
        assertEquals(white, out.getColor(5, 5))
    }

    @Test
    fun quarterTurnThenApplyTurnsTheImageAndItsMarkClockwise() = cropTool { controller, render ->
        controller.animateCropToCenter()
        controller.applyCrop()
        val out = render.result()
        assertEquals(IntSize(300, 400), out.size())
        // Turning clockwise moves the top-left mark to the top-right corner, so (280,20) is red
        // and (20,20) white.
        assertEquals(red, out.getColor(280, 20))
        assertEquals(white, out.getColor(20, 20))
    }

    @Test
    fun flipsMirrorTheImage() = cropTool { controller, render ->
        controller.flipCrop(true)
        // Both flips together carry the mark from the top-left to the bottom-right, so (380,280)
        // is red.
        controller.flipCrop(false)
        controller.applyCrop()
        val out = render.result()
        assertEquals(IntSize(400, 300), out.size())
        assertEquals(red, out.getColor(380, 280))
        assertEquals(white, out.getColor(20, 20))
    }

    @Test
    fun aFlipAfterAQuarterTurnMirrorsWhatIsShown() = cropTool { controller, render ->
        controller.animateCropToCenter()
        // flipCrop(true) mirrors left to right in the turned view, moving the mark from the
        // top-right back to the top-left.
        controller.flipCrop(true)
        controller.applyCrop()
        val out = render.result()
        assertEquals(IntSize(300, 400), out.size())
        assertEquals(red, out.getColor(20, 20))
        assertEquals(white, out.getColor(280, 20))
    }

    @Test
    fun freeRatioCropsToTheDraggedCorner() = cropTool { controller, render ->
        val overlay = controller.cropPainter!!
        val image = overlay.getImageBounds()
        // Converts image pixels into the overlay's view units.
        val scale = image.getWidth() / 400f
        // Grabs the bottom-right handle and drags it to image pixel (200,100), which gives a
        // 200×100 crop from the top-left corner that keeps the mark.
        overlay.pickHandle(image.right, image.bottom)
        overlay.resizeCrop(image.left + 200 * scale, image.top + 100 * scale)
        controller.applyCrop()
        val out = render.result()
        assertEquals(IntSize(200, 100), out.size())
        assertEquals(red, out.getColor(20, 20))
        assertEquals(white, out.getColor(60, 60))
    }
}
