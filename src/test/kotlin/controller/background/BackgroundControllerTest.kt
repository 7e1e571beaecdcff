/*
 * Applies a solid blue background through BackgroundController on a 200×100 red photo, then reads
 * the rendered result pixel by pixel. The output keeps the photo's size, with the photo scaled to
 * 0.75 and centred on the blue.
 */
package controller.background

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import app.selrabex.ZoomController
import kotlinx.coroutines.runBlocking
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Image
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ui.main.route.MainRouteItem
import ui.painter.ImagePainter

class BackgroundControllerTest {

    @Test
    fun colourBackgroundAppliedThroughTheControllerGivesTheComposite() = runBlocking {
        val render = ZoomController()
        render.setSize(IntSize(400, 400))
        val photo = Bitmap().apply { allocN32Pixels(200, 100); erase(0xFFFF0000.toInt()) }
        render.setImage(Image.makeFromBitmap(photo), null)
        val controller = BackgroundController(MainRouteItem.create(3, true), render)
        controller.onEnter()

        // Choosing a colour only stages it: pending must be true until onApply commits it.
        ApplySelectionAction(controller)(Color.Blue)
        assertTrue(controller.getStack().pending.value)
        controller.onApply()

        // The photo's size, blue around the photo scaled to 0.75 of the long side and centred (x 25..175, y 12..88).
        val result = Bitmap.makeFromImage(ImagePainter.asImage(render.currentPainter!!)!!)
        assertEquals(IntSize(200, 100), IntSize(result.width, result.height))
        assertEquals(0xFF0000FF.toInt(), result.getColor(5, 5))
        // 0.75 × 200 = 150 wide and 0.75 × 100 = 75 high, centred at x 25..175 and y 12.5..87.5.
        // So x 20 is blue, x 30 and x 100 are red, and y 95 is blue.
        assertEquals(0xFF0000FF.toInt(), result.getColor(20, 50))
        assertEquals(0xFFFF0000.toInt(), result.getColor(30, 50))
        assertEquals(0xFFFF0000.toInt(), result.getColor(100, 50))
        assertEquals(0xFF0000FF.toInt(), result.getColor(100, 95))
    }
}
