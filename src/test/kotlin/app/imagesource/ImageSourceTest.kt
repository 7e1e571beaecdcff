/*
 * Checks that a file dropped as a file URI becomes a file source with its absolute path, and that
 * its space, '#' and '%' come through as plain characters.
 */
package app.imagesource

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.draganddrop.DragData
import java.io.File
import kotlin.test.assertEquals
import org.junit.Test

@OptIn(ExperimentalComposeUiApi::class)
class ImageSourceTest {
    @Test
    fun aDroppedFileKeepsItsAbsolutePathAndEscapedCharacters() {
        val file = File(System.getProperty("java.io.tmpdir"), "my photo #1 %.png").absoluteFile
        val drop = object : DragData.FilesList {
            // toURI percent-escapes those characters, so fromDragData has to decode them back to
            // the plain path.
            override fun readFiles() = listOf(file.toURI().toString())
        }
        assertEquals(MediaSource.FileSource(file.path), ImageSource.fromDragData(drop)?.source)
    }
}
