/*
 * Drives the main window's scaffold end to end. One test opens a PNG, zooms in and out from the
 * menu, and closes it. Two tests open a second image while the crop tool or the cutout tool is
 * active. One test closes with an unsaved edit and answers the discard question with cancel, and
 * one opens a file that is not an image. The same RememberedHolder is given as toast and drives
 * the menu by index, and each step waits for the asynchronous image loading.
 */
package ui.main

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.imagesource.ImageSource
import com.ralbenex.photoretouch.database.state.RememberedHolder
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.cancel
import com.ralbenex.photoretouch.resources.imageLoadFail
import androidx.compose.ui.input.pointer.PointerType
import controller.crop.CroppingController
import controller.cutout.OneClickCutoutController
import java.io.File
import kotlin.io.path.createTempDirectory
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import ui.painter.ImagePainter
import ui.slider.SliderValue
import ui.slider.pack
import org.junit.Rule
import org.junit.Test
import stack.scaffold.ImageCacheTransition

class MainWindowTest {
    @get:Rule
    val rule = createComposeRule()

    private val state = MainScreenState()
    private val menu = RememberedHolder()
    private val dir = createTempDirectory().toFile()

    private fun showWindow() = rule.showScaffold(state, toast = menu)

    private fun open(file: File) {
        rule.runOnIdle { state.setImageSource(ImageSource.fromPath(file.path)) }
    }

    /**
     * A single-colour PNG of the given size, written into the test's temp dir.
     */
    private fun png(name: String, width: Int, height: Int, color: Int) = File(dir, name).apply {
        val bitmap = Bitmap().apply { allocN32Pixels(width, height); erase(color) }
        writeBytes(Image.makeFromBitmap(bitmap).encodeToData(EncodedImageFormat.PNG)!!.bytes)
    }

    @Test
    fun imageOpensZoomsBothWaysAndCloses() {
        showWindow()
        open(png("photo.png", 400, 200, 0xFF3366CC.toInt()))
        // A laid-out visible rect makes the scale read next the fitted one.
        rule.waitUntil(10_000) { state.hasImageSource.value && state.imageLoader.visibleRect.width > 0f }
        val fitted = rule.runOnIdle { state.getScaleValue() }
        // Edit > Increase and Edit > Deflation, by the menu's indices.
        rule.runOnIdle { menu.state.dismiss(1) }
        val increased = rule.runOnIdle { state.getScaleValue() }
        rule.runOnIdle { menu.state.dismiss(2) }
        val deflated = rule.runOnIdle { state.getScaleValue() }
        assertTrue(increased > fitted, "$increased > $fitted")
        assertTrue(deflated < increased, "$deflated < $increased")

        // Closing clears the image source, and the current painter becomes null.
        rule.runOnIdle { state.editorState.closeImage() }
        rule.waitUntil(10_000) { !state.hasImageSource.value }
        assertEquals(null, state.imageLoader.currentPainter)
        // Nothing left to discard: the window's close request is let through.
        assertTrue(runBlocking { state.onEditChange() })
    }

    @Test
    fun anotherImageOpenedUnderTheCropToolIsTheOneCropped() {
        showWindow()
        open(png("first.png", 400, 200, 0xFFCC3333.toInt()))
        rule.waitUntil(10_000) { state.hasImageSource.value }
        // Tool index 4 is the crop tool.
        val crop = rule.openTool(state, 4) as CroppingController
        open(png("second.png", 300, 300, 0xFF3366CC.toInt()))
        // The crop painter reaching 300 wide shows the second image has reached the open tool.
        rule.waitUntil(10_000) { crop.cropPainter?.width == 300f }
        // Nothing was edited on the new image: no discard question.
        assertFalse(runBlocking { crop.isVisibleInStack() })
        rule.runOnIdle { state.scope.launch { crop.applyCrop() } }
        // canUndo turns true once the crop is in the history.
        rule.waitUntil(10_000) { state.canUndo.value }
        val result = Bitmap.makeFromImage(ImagePainter.asImage(state.imageLoader.currentPainter!!)!!)
        assertEquals(300 to 300, result.width to result.height)
        // The centre of the result has the second image's blue, not the first image's red.
        assertEquals(0xFF3366CC.toInt(), result.getColor(150, 150))
    }

    @Test
    fun anotherImageOpenedUnderTheCutoutShowsItsSlidersAtTheirStart() {
        showWindow()
        open(png("first.png", 400, 200, 0xFFCC3333.toInt()))
        rule.waitUntil(10_000) { state.hasImageSource.value }
        // Tool index 2 is the cutout, and its mask painter takes the image's width.
        val cutout = rule.openTool(state, 2) as OneClickCutoutController
        rule.waitUntil(10_000) { cutout.maskPainter?.width == 400f }
        // Slider 0 set to 0.66 must read "66" on screen.
        rule.runOnIdle { cutout.setSliderValue(0, SliderValue.of(pack(PointerType.Mouse, 0.66f))) }
        rule.onNodeWithText("66").assertExists()
        open(png("second.png", 300, 300, 0xFF3366CC.toInt()))
        rule.waitUntil(10_000) { cutout.maskPainter?.width == 300f }
        // After the new 300x300 image reaches the tool, slider 0 reads "100" again.
        rule.onNodeWithText("100").assertExists()
    }

    @Test
    fun closingWithAnEditAsksFirst() {
        showWindow()
        // One pushed history entry counts as an edit, so closing must ask.
        rule.runOnIdle { state.scaffoldState.push(ImageCacheTransition(null)) }
        val answer = CompletableDeferred<Boolean>()
        // onEditChange suspends until the question is answered, so it runs in the window's scope
        // and hands its answer over through the deferred.
        rule.runOnIdle { state.scope.launch { answer.complete(state.onEditChange()) } }
        val cancel = runBlocking { getString(Res.string.cancel) }
        rule.waitUntil(10_000) { rule.onAllNodesWithText(cancel).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(cancel).performClick()
        // Cancel answers false, so the close is not let through.
        assertFalse(runBlocking { answer.await() })
    }

    @Test
    fun aFileThatIsNoImageShowsTheLoadFailedToast() {
        // Text bytes under a .png name, so decoding fails.
        val file = File(dir, "notes.png").apply { writeText("no image here") }
        showWindow()
        open(file)
        val message = runBlocking { getString(Res.string.imageLoadFail) }
        rule.waitUntil(10_000) { rule.onAllNodesWithText(message).fetchSemanticsNodes().isNotEmpty() }
        // A failed load leaves the window without an image source.
        assertFalse(state.hasImageSource.value)
    }
}
