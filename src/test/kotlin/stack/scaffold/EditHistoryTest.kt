/*
 * Applies one edit to a photo in the real scaffold and walks it through the head bar. The photo is
 * a 40x30 PNG of one colour, opened from a temp file. The edit is an image of another colour
 * applied with an ImageTransformOperation. Undo, redo, compare and reset, confirmed through the
 * discard dialog, follow, and each step checks the colour shown at the centre pixel and which
 * buttons are enabled.
 */
package stack.scaffold

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.imagesource.ImageSource
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.discarded
import java.io.File
import kotlin.io.path.createTempDirectory
import kotlin.test.assertTrue
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import org.junit.Rule
import org.junit.Test
import stack.scaffold.operation.ImageTransformOperation
import ui.main.MainScreenState
import ui.main.showScaffold
import ui.painter.ImagePainter

class EditHistoryTest {
    @get:Rule
    val rule = createComposeRule()

    private val state = MainScreenState()

    /**
     * 40x30 of one colour, so (20, 15) is in the middle.
     */
    private fun image(color: Int) = Image.makeFromBitmap(Bitmap().apply { allocN32Pixels(40, 30); erase(color) })

    private fun shownColor() = Bitmap.makeFromImage(ImagePainter.asImage(state.imageLoader.currentPainter!!)!!).getColor(20, 15)

    // Images come back from the history's cache through WEBP, so a channel may be off by a step.
    private fun assertShown(color: Int) {
        val shown = rule.runOnIdle { shownColor() }
        // Compares the four bytes (shifts 0, 8, 16, 24) one at a time and allows each to differ by
        // up to 2.
        assertTrue((0..24 step 8).all { kotlin.math.abs((color shr it and 255) - (shown shr it and 255)) <= 2 }, "%x ~ %x".format(color, shown))
    }

    @Test
    fun anAppliedEditIsUndoneRedoneAndResetFromTheHeadBar() {
        val original = 0xFF3366CC.toInt()
        val edited = 0xFFCC6633.toInt()
        val file = File(createTempDirectory().toFile(), "photo.png")
        file.writeBytes(image(original).encodeToData(EncodedImageFormat.PNG)!!.bytes)
        rule.showScaffold(state)
        rule.runOnIdle { state.setImageSource(ImageSource.fromPath(file.path)) }
        // Opening the image is asynchronous; the wait ends when the state has an image source.
        rule.waitUntil(10_000) { state.hasImageSource.value }
        // A tool's Apply puts its result into the image history this way.
        rule.runOnIdle {
            // The launch runs in the window's scope because applyPainter suspends.
            state.scope.launch {
                state.imageLoader.applyPainter(ImagePainter.fromImage(image(edited)), ImageTransformOperation())
            }
        }
        val head = state.editorState
        rule.waitUntil(10_000) { head.isUndoEnabled() }
        assertShown(edited)

        rule.runOnIdle { head.undo() }
        // After one undo the only step is redoable, so undo must be off.
        rule.waitUntil(10_000) { head.isRedoEnabled() && !head.isUndoEnabled() }
        assertShown(original)
        rule.runOnIdle { head.redo() }
        rule.waitUntil(10_000) { head.isUndoEnabled() && !head.isRedoEnabled() }
        assertShown(edited)

        // Pressing compare switches the loader into detail mode; releasing it ends the comparison
        // before reset.
        rule.runOnIdle { head.compare(true) }
        assertTrue(state.imageLoader.isDetailMode)
        rule.runOnIdle { head.compare(false) }

        rule.runOnIdle { head.reset() }
        val discard = runBlocking { getString(Res.string.discarded) }
        // Reset shows a dialog whose confirm button carries the "discarded" string.
        rule.waitUntil(10_000) { rule.onAllNodesWithText(discard).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(discard).performClick()
        // The reset button turns off once the confirmed reset has emptied the history.
        rule.waitUntil(10_000) { !head.isResetEnabled() }
        assertShown(original)
    }
}
