package controller.deleteobject.auto

import androidx.startup.InitializerContext
import controller.deleteobject.auto.detection.DetectionService
import controller.deleteobject.auto.detection.detectWithServer
import controller.deleteobject.auto.detection.toDetectionResult
import java.io.File
import kotlin.math.abs
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Paint
import org.jetbrains.skia.Rect
import stubs.server.StandInServer

class AutoDetectionTest {

    /** [background] with a rectangle, a circle and a wide rectangle, in the given colours. */
    private fun shapes(background: Int, colours: IntArray) = Bitmap().apply {
        allocN32Pixels(300, 200, true)
        Canvas(this).use { canvas ->
            fun paint(i: Int) = Paint().apply { color = colours[i]; isAntiAlias = false }
            canvas.clear(background)
            canvas.drawRect(Rect.makeLTRB(20f, 20f, 100f, 80f), paint(0))
            canvas.drawCircle(200f, 60f, 35f, paint(1))
            canvas.drawRect(Rect.makeLTRB(60f, 120f, 250f, 180f), paint(2))
        }
    }

    private val places = listOf(Rect.makeLTRB(20f, 20f, 100f, 80f), Rect.makeLTRB(165f, 25f, 235f, 95f), Rect.makeLTRB(60f, 120f, 250f, 180f))

    private fun assertNear(expected: Rect, actual: Rect, margin: Float) {
        for ((e, a) in listOf(expected.left to actual.left, expected.top to actual.top, expected.right to actual.right, expected.bottom to actual.bottom)) {
            assertTrue(abs(e - a) <= margin, "$actual is not near $expected")
        }
    }

    @Test
    fun aLabelMapBecomesOneOutlineAtEachRegionScaledToTheImage() {
        val colours = intArrayOf(0xFFFF0000.toInt(), 0xFF00FF00.toInt(), 0xFF0000FF.toInt())
        val result = toDetectionResult(600, 400, shapes(0xFF000000.toInt(), colours), 1f)

        assertEquals(colours.sorted(), result.types.toList())
        for ((i, colour) in colours.withIndex()) {
            val expected = places[i].let { Rect.makeLTRB(it.left * 2, it.top * 2, it.right * 2, it.bottom * 2) }
            // The outline is the region grown by the detector's 14x14 dilation (7 px each side), then doubled.
            assertNear(expected, result.outlines.getValue(colour).getPath().bounds, 16f)
            assertEquals(colour, result.getDetectionType((expected.left + expected.right) / 2, (expected.top + expected.bottom) / 2))
        }
    }

    @Test
    fun theStandInDetectorFindsTheThreeShapesOfAnImage() = runBlocking {
        val server = StandInServer(0, File("stubs/server/data"), File("target/stand-in-server")).start()
        try {
            InitializerContext.INSTANCE.setArg("server", server.baseUrl)
            val image = shapes(0xFFE0E0D0.toInt(), intArrayOf(0xFF3050A0.toInt(), 0xFFC04020.toInt(), 0xFF208040.toInt()))
            val result = DetectionService.create(false).detectWithServer(image, false, 1f)

            assertEquals(3, result.outlines.size)
            val found = result.outlines.values.map { it.getPath().bounds }.sortedBy { it.top * 1000 + it.left }
            for ((expected, actual) in places.sortedBy { it.top * 1000 + it.left }.zip(found)) assertNear(expected, actual, 9f)
        } finally {
            server.stop()
        }
    }
}
