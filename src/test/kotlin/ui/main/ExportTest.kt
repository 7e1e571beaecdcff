/*
 * Exercises saving through the real scaffold. openSaveDialog writes a PNG to a temp dir, opens it
 * and pushes any given history entries. It runs an optional pending tool step, then picks menu
 * entry 3. The file chooser is replaced so every save lands in the same dir, where the tests read
 * back "Photo Retouch" with the format's extension. The tests cover a pending crop applied from
 * the export prompt, an undone crop, saving twice, a custom size from an edited transparent
 * original, and an emptied JPEG quality.
 */
package ui.main

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.unit.IntSize
import app.imagesource.ImageSource
import com.ralbenex.photoretouch.database.state.RememberedHolder
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.save
import com.ralbenex.photoretouch.resources.saveSuccess
import controller.crop.CroppingController
import java.io.File
import kotlin.io.path.createTempDirectory
import kotlin.test.assertEquals
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.IRect
import org.jetbrains.skia.Image
import org.junit.Rule
import org.junit.Test
import stack.scaffold.ImageCacheTransition
import stack.scaffold.operation.ImageTransformOperation
import stack.scaffold.operation.Operation

class ExportTest {
    @get:Rule
    val rule = createComposeRule()

    private val state = MainScreenState()
    private val menu = RememberedHolder()
    private val dir = createTempDirectory().toFile()

    // Opens the image in the real Scaffold, then Edit > Save; the save dialog's file chooser
    // answers with a file in dir.
    private fun openSaveDialog(bitmap: Bitmap, edits: List<Operation<*>> = emptyList(), prompted: Boolean = true, pending: (() -> Unit)? = null) {
        val file = File(dir, "photo.png")
        file.writeBytes(Image.makeFromBitmap(bitmap).encodeToData(EncodedImageFormat.PNG)!!.bytes)
        rule.showScaffold(state, toast = menu)
        // The chooser ignores its first and last arguments and returns the suggested name inside
        // dir.
        state.state.fileChooser = { _, name, _ -> File(dir, name) }
        rule.runOnIdle { state.setImageSource(ImageSource.fromPath(file.path)) }
        rule.waitUntil(10_000) { state.imageLoader.currentPainter != null }
        // Each operation becomes one history entry, pushed in list order.
        rule.runOnIdle { edits.forEach { state.scaffoldState.push(ImageCacheTransition(null).also { t -> t.operation = it }) } }
        pending?.invoke()
        // Runs after pending, so a tool that pending opened is in place when Save is chosen.
        rule.runOnIdle { menu.state.dismiss(3) }
        // A tool's pending result is applied first, by the prompt's Apply.
        if (pending != null && prompted) {
            // With a pending tool result, Save first shows a prompt in dialogState2, and its
            // confirm is the Apply.
            rule.waitUntil(10_000) { state.dialogState2?.isShown() == true }
            rule.runOnIdle { state.dialogState2!!.confirm() }
        }
        // The wait ends once the save dialog is shown.
        rule.waitUntil(10_000) { state.state.isShown() }
    }

    @Test
    fun applyInTheExportPromptAppliesTheToolsPendingCropFirst() {
        openSaveDialog(bitmap(400, 200, 0xFF3366CC.toInt())) {
            // Tool index 4 opens the crop tool; the cast fails the test otherwise.
            val crop = rule.openTool(state, 4) as CroppingController
            rule.runOnIdle { state.scope.launch { crop.applyAspectRatio(crop.cropRatios[1]) } }
            // The crop must be a visible step and the tool's state2 must reach 3 before Save is
            // chosen.
            rule.waitUntil(10_000) { runBlocking { crop.isVisibleInStack() } && crop.state2 == 3 }
        }
        saveAndAwaitSuccess()

        val written = Image.makeFromEncoded(File(dir, "Photo Retouch.png").readBytes())
        // The ratio at index 1 crops the 400x200 image to 200x200.
        assertEquals(IntSize(200, 200), IntSize(written.width, written.height))
        // The crop is a step of the image's history.
        runBlocking { state.undo() }
        // Undoing once brings the width back to 400, so the crop went into the image history.
        assertEquals(400f, state.imageLoader.currentPainter!!.width)
    }

    @Test
    fun anUndoneCropLeavesNothingPendingUnderTheCropTool() {
        // Undo puts the 400x200 image back under the paused crop tool, so Save asks nothing.
        openSaveDialog(bitmap(400, 200, 0xFF3366CC.toInt()), prompted = false, pending = {
            val crop = rule.openTool(state, 4) as CroppingController
            rule.runOnIdle { state.scope.launch { crop.applyAspectRatio(crop.cropRatios[1]); crop.onApply() } }
            rule.waitUntil(10_000) { state.imageLoader.currentPainter!!.width == 200f }
            rule.runOnIdle { state.scope.launch { state.undo() } }
            rule.waitUntil(10_000) { state.imageLoader.currentPainter!!.width == 400f }
        })
        saveAndAwaitSuccess()
        // Saving writes the uncropped 400-wide image.
        assertEquals(400, Image.makeFromEncoded(File(dir, "Photo Retouch.png").readBytes()).width)
    }

    @Test
    fun savingTheSameExportAgainKeepsTheFile() {
        openSaveDialog(bitmap(400, 200, 0xFF3366CC.toInt()))
        saveAndAwaitSuccess()
        // Continue in the success alert keeps the save dialog open for the same save.
        rule.runOnIdle { state.dialogState2!!.confirm() }
        // Waits for the success alert to close before the second save.
        rule.waitUntil(10_000) { state.dialogState2?.isShown() != true }
        saveAndAwaitSuccess()
        // The second save writes to the same name, and the file still holds the 400-wide image.
        assertEquals(400, Image.makeFromEncoded(File(dir, "Photo Retouch.png").readBytes()).width)
    }

    private fun bitmap(width: Int, height: Int, color: Int) =
        Bitmap().apply { allocN32Pixels(width, height); erase(color) }

    private fun crop(inWidth: Int, inHeight: Int, outWidth: Int, outHeight: Int) = runBlocking {
        // Data holds the input size, then the output size.
        ImageTransformOperation().writeData(ImageTransformOperation.Data(inWidth, inHeight, outWidth, outHeight))
    }

    private fun saveAndAwaitSuccess() {
        // Save is clicked by its text; the write can take a while, so the wait for the success
        // text is 20 s.
        rule.onNodeWithText(runBlocking { getString(Res.string.save) }).performClick()
        val success = runBlocking { getString(Res.string.saveSuccess) }
        rule.waitUntil(20_000) { rule.onAllNodesWithText(success).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun anEditedTransparentImageExportsAsPngAtACustomSizeFromTheOriginal() {
        // 6000x400; the top-left quarter is blue and its first 1000 columns transparent.
        val original = bitmap(6000, 400, 0xFFCC6633.toInt()).apply {
            erase(0xFF3366CC.toInt(), IRect.makeWH(3000, 200))
            // Colour 0 makes these pixels fully transparent.
            erase(0, IRect.makeWH(1000, 200))
        }
        // Edits, oldest first: keep the left half, then the top half of that.
        openSaveDialog(original, listOf(crop(6000, 400, 3000, 400), crop(3000, 400, 3000, 200)))
        val save = state.state
        // The transparent image is offered as PNG by default.
        assertEquals(EncodedImageFormat.PNG, save.selectedFormat.value.second)
        // Size option 1 is the full size after both edits.
        assertEquals(IntSize(3000, 200), save.sizeOptions[1].second)
        // Custom size above the preview's 2048 px: the width/height dialog keeps the aspect.
        rule.runOnIdle { save.setSize(state.scope, save.sizeOptions.last()) }
        rule.waitUntil(10_000) { save.sizeEstimator.isVisible }
        rule.runOnIdle {
            save.sizeEstimator.onFocusChanged(0, true)
            // Focusing the width field first makes the width the value that is typed; at 3000:200
            // the height follows at about 167.
            save.sizeEstimator.setWidth(2500)
            save.sizeEstimator.confirm()
        }
        rule.waitUntil(10_000) { save.selectedSize.value.second.width == 2500 }
        val size = save.selectedSize.value.second
        saveAndAwaitSuccess()

        val written = Bitmap.makeFromImage(Image.makeFromEncoded(File(dir, "Photo Retouch.png").readBytes()))
        assertEquals(size, IntSize(written.width, written.height))
        // The scale is 3000/2500 = 1.2, so x = 100 maps to 120, inside the transparent first 1000
        // columns, and the alpha byte is 0.
        assertEquals(0, written.getColor(100, 10) ushr 24)
        // x = 2400 maps to 2880, inside the blue 3000 and past the transparent 1000, near the
        // bottom row.
        assertEquals(0xFF3366CC.toInt(), written.getColor(2400, size.height - 5))
    }

    @Test
    fun anEmptyCustomQualitySavesAtTheCustomDefaultNotZero() {
        openSaveDialog(bitmap(400, 200, 0xFF3366CC.toInt()))
        val save = state.state
        // JPEG is chosen so that a quality applies.
        rule.runOnIdle { save.setFormat(save.formatOptions.first { it.second == EncodedImageFormat.JPEG }) }
        // The user empties the custom quality field.
        rule.onNodeWithText("95").performTextClearance()
        // -1 is the value the selected quality holds once the field is empty.
        rule.waitUntil(10_000) { save.selectedQuality.value.second == -1 }
        saveAndAwaitSuccess()

        val reference = Image.makeFromBitmap(Bitmap().apply { allocN32Pixels(8, 8) })
            .encodeToData(EncodedImageFormat.JPEG, 95)!!.bytes
        // Quantization tables depend only on the quality, so an 8x8 image encoded at 95 has the
        // same first value as a file saved at 95.
        assertEquals(lumaDcQuantizer(reference), lumaDcQuantizer(File(dir, "Photo Retouch.jpeg").readBytes()))
    }

    // The first value of the first quantization table (DQT marker FFDB) follows from the quality.
    private fun lumaDcQuantizer(jpeg: ByteArray): Int {
        // Finds the first FF DB marker and throws if there is none.
        val dqt = (0 until jpeg.size - 1).first { jpeg[it] == 0xFF.toByte() && jpeg[it + 1] == 0xDB.toByte() }
        // Offset 5 skips the two marker bytes, the two length bytes and the precision/table-id
        // byte, landing on the table's first entry.
        return jpeg[dqt + 5].toInt() and 0xFF
    }
}
