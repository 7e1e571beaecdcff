/*
 * Tests automatic object detection in the delete-object tool. toDetectionResult is checked
 * directly: a 300x200 label map of three flat-coloured shapes becomes one outline per colour,
 * scaled to 600x400. The other tests open route 0 on a photo of the same shapes and start its auto
 * pane, which detects against the URL given to InitializerContext's "server" argument. They then
 * drive picking, GO, undo/redo, eraser correction and retrying through Compose test clicks. They
 * wait on autoMode: 1 after detection succeeds, 2 after it fails.
 */
package controller.deleteobject.auto

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.startup.InitializerContext
import app.selrabex.ZoomController
import controller.ScreenCache
import controller.ScreenController
import controller.deleteobject.DeleteObjectActiveData
import controller.deleteobject.auto.detection.toDetectionResult
import kotlin.math.abs
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Color
import org.jetbrains.skia.Image
import org.jetbrains.skia.Paint
import org.jetbrains.skia.Rect
import org.junit.Rule
import org.junit.Test
import stubs.server.StandInServer
import ui.main.alert.DialogState
import ui.main.imageediting.ImageEditing
import ui.main.load.LoadingDialogState
import ui.main.route.MainRouteItem

class AutoDetectionTest {
    @get:Rule
    val rule = createComposeRule()

    /** [background] with a rectangle, a circle and a wide rectangle, in the given colours. */
    private fun shapes(background: Int, colours: IntArray) = Bitmap().apply {
        // Opaque 300x200, the size the photo and the canvas both use.
        allocN32Pixels(300, 200, true)
        Canvas(this).use { canvas ->
            fun paint(i: Int) = Paint().apply { color = colours[i]; isAntiAlias = false }
            canvas.clear(background)
            canvas.drawRect(Rect.makeLTRB(20f, 20f, 100f, 80f), paint(0))
            canvas.drawCircle(200f, 60f, 35f, paint(1))
            canvas.drawRect(Rect.makeLTRB(60f, 120f, 250f, 180f), paint(2))
        }
    }

    /**
     * Bounds of the three shapes; the circle's come from centre (200, 60) and radius 35, giving
     * 165..235 by 25..95.
     */
    private val places = listOf(Rect.makeLTRB(20f, 20f, 100f, 80f), Rect.makeLTRB(165f, 25f, 235f, 95f), Rect.makeLTRB(60f, 120f, 250f, 180f))

    private fun Rect.centre() = Offset((left + right) / 2, (top + bottom) / 2)

    /**
     * Each of the four edges must lie within margin of the expected one.
     */
    private fun assertNear(expected: Rect, actual: Rect, margin: Float) {
        for ((e, a) in listOf(expected.left to actual.left, expected.top to actual.top, expected.right to actual.right, expected.bottom to actual.bottom)) {
            assertTrue(abs(e - a) <= margin, "$actual is not near $expected")
        }
    }

    /**
     * Polls up to 200 times, 50 ms apart (about 10 s), then asserts once more so a timeout fails
     * the test.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) { if (condition()) return; Thread.sleep(50) }
        assertTrue(condition())
    }

    @Test
    fun aLabelMapBecomesOneOutlineAtEachRegionScaledToTheImage() {
        val colours = intArrayOf(0xFFFF0000.toInt(), 0xFF00FF00.toInt(), 0xFF0000FF.toInt())
        // A 600x400 target is twice the 300x200 map, so every expected rectangle below is doubled.
        val result = toDetectionResult(600, 400, shapes(0xFF000000.toInt(), colours), 1f)

        // Types come back in ascending signed Int order: blue 0xFF0000FF, green 0xFF00FF00, then
        // red 0xFFFF0000.
        assertEquals(colours.sorted(), result.types.toList())
        for ((i, colour) in colours.withIndex()) {
            val expected = places[i].let { Rect.makeLTRB(it.left * 2, it.top * 2, it.right * 2, it.bottom * 2) }
            // The outline is the region grown by the detector's 14x14 dilation (7 px each side), then doubled.
            assertNear(expected, result.outlines.getValue(colour).getPath().bounds, 16f)
            // The centre of each doubled rectangle must report its own colour as the detection
            // type.
            assertEquals(colour, expected.centre().let { result.getDetectionType(it.x, it.y) })
        }
    }

    /**
     * One render is shared by openAuto and view, so view maps points through the zoom state that
     * the opened screen shows.
     */
    private val render = ZoomController()

    /** Delete object opened on the photo showing [content], its auto pane started (detecting against `server=`). */
    private fun openAuto(
        loading: LoadingDialogState? = LoadingDialogState(),
        content: @Composable (ScreenController, AutoDetectionController) -> Unit,
    ): DeleteObjectActiveData {
        // The rectangle, circle and wide rectangle are painted BLUE, RED and GREEN on BACKGROUND.
        render.setImage(Image.makeFromBitmap(shapes(BACKGROUND, intArrayOf(BLUE, RED, GREEN))), "photo")
        // The canvas is 300x200, the same size the tests give ImageEditing.
        render.setSize(IntSize(300, 200))
        // Route item 0 opens delete object; its stack is cast to DeleteObjectActiveData below.
        val screen = ScreenCache(render).getOrCreate(MainRouteItem.create(0, true))
        screen.dialogState = loading
        screen.dialogState2 = DialogState()
        runBlocking { screen.start() }
        val data = screen.getStack() as DeleteObjectActiveData
        // Density 1 makes 300.dp exactly 300 px, so captured pixels line up with the canvas points
        // view returns.
        rule.setContent { CompositionLocalProvider(LocalDensity provides Density(1f)) { content(screen, data.autoController) } }
        // The auto pane starts only after the content is set.
        runBlocking { data.autoController.start() }
        return data
    }

    /** Where image point (x, y) shows on the canvas. */
    private fun view(x: Float, y: Float) = floatArrayOf(x, y).also { render.getZoomState().mapPoints(it) }.let { Offset(it[0], it[1]) }

    /**
     * Points the "server" argument at a fresh StandInServer for the block and stops the server in
     * finally, even when an assertion fails.
     */
    private fun withServer(block: (StandInServer) -> Unit) {
        val server = StandInServer(0).start()
        try {
            InitializerContext.INSTANCE.setArg("server", server.baseUrl)
            block(server)
        } finally {
            server.stop()
        }
    }

    /** The photo's three shapes detected by the stand-in server, two picked by clicks, GO, then undo and redo. */
    @Test
    fun pickedObjectsAreRemovedByGoAndComeBackOnUndo() = withServer {
        val data = openAuto { screen, _ -> ImageEditing(Modifier.size(300.dp, 200.dp), screen) }
        val auto = data.autoController
        waitUntil { auto.autoMode == 1 }
        val outlines = auto.detectionResult!!.outlines
        assertEquals(3, outlines.size)
        // Sorting by top*1000 + left orders the bounds row by row: (20,20) gives 20020, the
        // circle's (165,25) gives 25165 and (60,120) gives 120060, the same order as places, so
        // zip pairs each shape with its outline.
        val found = outlines.values.map { it.getPath().bounds }.sortedBy { it.top * 1000 + it.left }
        for ((expected, actual) in places.sortedBy { it.top * 1000 + it.left }.zip(found)) assertNear(expected, actual, 9f)

        for (picked in listOf(places[0], places[2])) {
            // Clicks the canvas point of the shape's centre: (60, 50) for the rectangle and (155,
            // 150) for the wide rectangle.
            rule.onRoot().performMouseInput { click(picked.centre().let { view(it.x, it.y) }) }
            rule.waitForIdle()
        }
        assertEquals(2, outlines.values.count { it.isSelected() })

        auto.startAutoDetect()
        // hasResult turns true once GO has produced a merged result.
        waitUntil { data.context.hasResult }
        rule.waitForIdle()
        // What the canvas shows: the picked objects filled from the background, the circle as it was.
        val shown = rule.onRoot().captureToImage().toPixelMap()
        // Reads the captured pixel at the canvas position of image point (x, y).
        fun shownAt(x: Float, y: Float) = view(x, y).let { shown[it.x.toInt(), it.y.toInt()].toArgb() }
        for (c in listOf(shownAt(30f, 30f), shownAt(80f, 170f))) {
            // The fill is not an exact colour, so only the red and blue channels must be within 24
            // of the background.
            assertTrue(abs(Color.getR(c) - Color.getR(BACKGROUND)) < 24 && abs(Color.getB(c) - Color.getB(BACKGROUND)) < 24, "left ${c.toUInt().toString(16)}")
        }
        // (200, 27) is 33 px above the circle's centre, inside its radius of 35, and the unpicked
        // circle keeps its exact colour.
        assertEquals(RED, shownAt(200f, 27f))
        // GO removes the two picked outlines, leaving only the circle's.
        assertEquals(1, auto.detectionResult!!.outlines.size)

        runBlocking { data.undo() }
        // Undo clears the result but keeps the picked path.
        assertFalse(data.context.hasResult || data.context.isPathEmpty())
        assertEquals(2, auto.detectionResult!!.outlines.values.count { it.isSelected() })
        assertEquals(3, auto.detectionResult!!.outlines.size)
        runBlocking { data.redo() }
        // Redo brings the result back and empties the path again.
        assertTrue(data.context.hasResult && data.context.isPathEmpty())
        assertEquals(1, auto.detectionResult!!.outlines.size)
    }

    /** The wide rectangle picked, made into brush paths by manual correction, an eraser stroke across it, then GO. */
    @Test
    fun manualCorrectionTurnsThePickIntoBrushPathsThatTheEraserChanges() = withServer {
        // Without a loading dialog (as before the window hands one over) detection runs all the same.
        val data = openAuto(loading = null) { screen, auto ->
            Column {
                ImageEditing(Modifier.size(300.dp, 200.dp), screen)
                // The pager below the canvas supplies the "Manual correction" and "Eraser" buttons
                // clicked below.
                autoPager(Modifier, true, auto)
            }
        }
        val auto = data.autoController
        waitUntil { auto.autoMode == 1 }
        // (100, 150) lies inside the wide rectangle (60..250 by 120..180), which picks it.
        rule.onRoot().performMouseInput { click(view(100f, 150f)) }
        rule.onNodeWithText("Manual correction").performClick()
        rule.onNodeWithText("Eraser").performClick()
        rule.waitForIdle()
        // A vertical eraser stroke at x = 155 from y = 100 to 199 crosses the whole height of the
        // wide rectangle.
        rule.onRoot().performMouseInput { moveTo(view(155f, 100f)); press(); moveTo(view(155f, 150f)); moveTo(view(155f, 199f)); release() }
        rule.waitForIdle()

        auto.startAutoDetect()
        waitUntil { data.context.hasResult }
        val after = Bitmap.makeFromImage(data.context.mergeResult!!.image)
        // Columns 80 and 230 lie in the picked rectangle on either side of the stroke, so both
        // must have been filled.
        for (x in listOf(80, 230)) assertTrue(after.getColor(x, 150) != GREEN, "($x,150) kept")
        // The erased column is left out of the removal and keeps its GREEN.
        assertEquals(GREEN, after.getColor(155, 150))
        // The circle's centre was never picked.
        assertEquals(RED, after.getColor(200, 60))
    }

    @Test
    fun aFailedDetectionOffersRetestWhichDetectsOnceTheServerAnswers() = withServer { server ->
        // Nothing listens on the discard port, so the first detection fails.
        InitializerContext.INSTANCE.setArg("server", "http://127.0.0.1:9/")
        val data = openAuto { _, auto -> autoPager(Modifier, true, auto) }
        val auto = data.autoController
        // autoMode 2 is the state the pane reaches after the failed detection.
        waitUntil { auto.autoMode == 2 }

        // Switched to the working server before the retry, so the next detection succeeds.
        InitializerContext.INSTANCE.setArg("server", server.baseUrl)
        rule.onNodeWithText("Detect again").performClick()
        waitUntil { auto.autoMode == 1 }
        assertEquals(3, auto.detectionResult!!.outlines.size)
    }

    companion object {
        /**
         * Photo colours: the background and the three shapes in the order they are drawn.
         */
        private const val BACKGROUND = 0xFFE0E0D0.toInt()
        private const val BLUE = 0xFF3050A0.toInt()
        private const val RED = 0xFFC04020.toInt()
        private const val GREEN = 0xFF208040.toInt()
    }
}
