package controller

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.MouseButton
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.startup.InitializerContext
import app.remoteconfig.ConfigInitializer
import app.selrabex.ZoomController
import app.selrabex.pointerInputDelegate
import controller.deleteobject.DeleteObjectActiveData
import controller.deleteobject.DeleteObjectController2
import controller.quickrepair.QuickRepairActiveData
import kotlin.math.hypot
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Color
import org.jetbrains.skia.IRect
import org.jetbrains.skia.Image
import org.junit.Rule
import org.junit.Test
import render.image.PainterSnapshot
import stubs.server.StandInServer
import ui.main.alert.DialogState
import ui.main.load.LoadingDialogState
import ui.main.route.MainRouteItem
import unlock.UnlockDataCache
import utils.RemoteConfig

/** Delete object and quick repair as ScreenCache creates them, driven by mouse strokes on the canvas. */
class InpaintToolsTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Each test instance has its own renderer; open loads the photo into it.
     */
    private val render = ZoomController()

    /** A 100x100 green photo with a red 12x12 blemish in the middle. */
    private val photo = Bitmap().apply {
        allocN32Pixels(100, 100)
        erase(GREEN)
        erase(RED, IRect.makeXYWH(44, 44, 12, 12))
    }

    /**
     * The type picks the screen: 0 gives delete object and 1 quick repair, as the casts in the
     * tests show. Both dialog states are set before start, so the refusal dialog that the
     * image-fix test waits on exists.
     */
    private fun open(type: Int): ScreenController {
        render.setImage(Image.makeFromBitmap(photo), "photo")
        render.setSize(IntSize(100, 100))
        val screen = ScreenCache(render).getOrCreate(MainRouteItem.create(type, true))
        screen.dialogState = LoadingDialogState()
        screen.dialogState2 = DialogState()
        runBlocking { screen.start() }
        rule.setContent {
            // With density 1, 100.dp is 100 px, the photo's size, so stroke coordinates land on
            // the same photo pixels.
            CompositionLocalProvider(LocalDensity provides Density(1f)) { Box(Modifier.size(100.dp).pointerInputDelegate(screen)) }
        }
        return screen
    }

    /** A pen stroke across the blemish, from (30,50) to (70,50). */
    private fun stroke() {
        // Press, two moves and release make one continuous drag through the blemish centre at
        // (50,50).
        rule.onRoot().performMouseInput { moveTo(Offset(30f, 50f)); press(); moveTo(Offset(50f, 50f)); moveTo(Offset(70f, 50f)); release() }
        rule.waitForIdle()
    }

    private fun rightClick() {
        // A secondary-button click at (20,20), away from the stroke.
        rule.onRoot().performMouseInput { moveTo(Offset(20f, 20f)); press(MouseButton.Secondary); release(MouseButton.Secondary) }
        rule.waitForIdle()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Up to 200 checks 50 ms apart, about 10 seconds, then a final assertion.
        repeat(200) { if (condition()) return; Thread.sleep(50) }
        assertTrue(condition())
    }

    /** The merged result is the photo with the blemish filled green, and nothing changed away from the stroke. */
    private fun assertOnlyStrokeChanged(result: Image) {
        val after = Bitmap.makeFromImage(result)
        val center = after.getColor(50, 50)
        // The centre must read mostly green: red below 0x60 and green above 0x70, where the
        // blemish had red 0xE0 and green 0x10.
        assertTrue(Color.getR(center) < 0x60 && Color.getG(center) > 0x70, "center ${center.toUInt().toString(16)}")
        for (y in 0 until 100) for (x in 0 until 100) {
            // Distance from the stroke segment at y 50, x 30..70. For example, (10,50) clamps x to
            // 30 and is 20 away, so it must be unchanged; (50,60) is only 10 away and is not
            // checked.
            val far = hypot((x - x.coerceIn(30, 70)).toDouble(), (y - 50).toDouble()) > 16
            if (far) assertEquals(photo.getColor(x, y), after.getColor(x, y), "($x,$y)")
        }
    }

    @Test
    fun deleteObjectStrokeAndGoFillsOnlyTheMarkedPixelsAndApplyPutsItIntoTheImage() {
        val screen = open(0)
        val data = screen.getStack() as DeleteObjectActiveData
        // A right click, before any stroke and after one, neither fails nor takes the stroke away.
        rightClick()
        stroke()
        rightClick()
        // The stroke survives both right clicks.
        assertFalse(data.context.isPathEmpty())
        data.filterController.tryStartInpaint()
        waitUntil { data.context.hasResult }
        assertOnlyStrokeChanged(data.context.mergeResult!!.image)

        // Pausing is expected to write the result into the renderer's image and clear the pending
        // result.
        runBlocking { screen.checkAndPause() }
        assertOnlyStrokeChanged(PainterSnapshot.capture(render.currentPainter!!))
        assertFalse(data.context.hasResult)
    }

    @Test
    fun imageFixRefusesWithTheDialogOnceTheDailyAllowanceIsUsed() {
        val server = StandInServer(0).start()
        try {
            InitializerContext.INSTANCE.setArg("server", server.baseUrl)
            ConfigInitializer().create(InitializerContext.INSTANCE)
            waitUntil { RemoteConfig.getPkLamaDayNum() == 3 }
            val screen = open(0)
            val data = screen.getStack() as DeleteObjectActiveData
            val core: DeleteObjectController2 = data.context
            // The effect entry of type 4, applied before each image fix, and the type-1 image-fix
            // entry whose uses are counted.
            val native = core.processor.effectItems.first { it.effectType == 4 }
            val imageFix = core.processor.effectItems.first { it.effectType == 1 }
            val allowance = UnlockDataCache.getInstance().getOrCreate(0)
            // One round more than the free uses left: every round but the last must apply the
            // image fix, and the last must bring up the refusal dialog.
            repeat(allowance.remainingFreeTimes + 1) {
                val last = allowance.remainingFreeTimes == 0
                stroke()
                data.submitEffect(native)
                // Waits until type 4 is active and the stroke has been consumed before asking for
                // the image fix.
                waitUntil { core.processor.getEffectType() == 4 && core.isPathEmpty() }
                Thread.sleep(350)
                data.submitEffect(imageFix)
                if (last) {
                    waitUntil { screen.dialogState2!!.isShown() }
                    screen.dialogState2!!.confirm()
                    // After the dialog is confirmed the effect type is still 4, so the image fix
                    // was not applied.
                    assertEquals(4, core.processor.getEffectType())
                } else {
                    waitUntil { core.processor.getEffectType() == 1 }
                    assertOnlyStrokeChanged(core.mergeResult!!.image)
                }
                Thread.sleep(350)
            }
            // The allowance ends at exactly zero.
            assertEquals(0, allowance.remainingFreeTimes)
        } finally {
            server.stop()
        }
    }

    @Test
    fun quickRepairBrushAndEffectFillTheBlemishAndUndoRestoresIt() {
        val screen = open(1)
        val data = screen.getStack() as QuickRepairActiveData
        stroke()
        // Plays the type-6 effect entry on the stroked area.
        data.playEffect(data.context.processor.effectItems.first { it.effectType == 6 })
        waitUntil { data.context.hasResult }
        assertOnlyStrokeChanged(data.context.mergeResult!!.image)
        runBlocking { data.undo() }
        // Undo removes the result.
        assertFalse(data.context.hasResult)
    }

    companion object {
        /**
         * Opaque colours, mostly red and mostly green, which the centre check tells apart by their
         * red and green channels.
         */
        private const val RED = 0xFFE01010.toInt()
        private const val GREEN = 0xFF20A040.toInt()
    }
}
