/*
 * Supplies the crop tool's mouse pointers as Compose PointerIcon values built from AWT cursors.
 * Most wrap predefined AWT resize, move and default cursors, each built on first read through a
 * lazy delegate and then reused. Two custom cursors are decoded from bundled drawable resources
 * into AWT custom cursors, and either falls back to the move cursor if any step throws. The first
 * read of a custom icon blocks the calling thread while its bytes load.
 */
package controller.crop.math

import androidx.compose.ui.input.pointer.PointerIcon
import app.imagesource.ImageSource
import kotlinx.io.Buffer
import kotlinx.io.asInputStream
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.iconCursorGripTightly
import com.ralbenex.photoretouch.resources.iconCursorLoosen
import java.awt.Cursor
import java.awt.Point
import java.awt.Toolkit
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import utils.log.Logger

object CursorIcons {
    // 左上角
    private val northWestLazy = lazy { PointerIcon(Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR)) }
    val northWestIcon by northWestLazy

    // 右上角
    private val northEastLazy = lazy { PointerIcon(Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR)) }
    val northEastIcon by northEastLazy

    // 左下角
    private val southWestLazy = lazy { PointerIcon(Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR)) }
    val southWestIcon by southWestLazy

    // 右下角
    private val southEastLazy = lazy { PointerIcon(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR)) }
    val southEastIcon by southEastLazy

    // 左边
    private val westLazy = lazy { PointerIcon(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR)) }
    val westIcon by westLazy

    // 上边
    private val northLazy = lazy { PointerIcon(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR)) }
    val northIcon by northLazy

    // 箭头
    private val arrowLazy = lazy { PointerIcon(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)) }
    val arrowIcon by arrowLazy

    // 移动
    private val moveLazy = lazy { PointerIcon(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR)) }
    val moveIcon by moveLazy

    // 系统默认
    private val systemDefaultIcon = PointerIcon.Default
    /**
     * Delegates to a property reference rather than a lazy, so this value is created eagerly along
     * with the object.
     */
    val systemDefault by ::systemDefaultIcon

    private val loosenLazy = lazy {
        try {
            val imgResource = Res.drawable.iconCursorLoosen
            // runBlocking turns the suspending resource read into a synchronous call, so the
            // thread that first reads loosenIcon waits here.
            val byteArray = runBlocking {
                Res.readBytes(ImageSource.getPath(imgResource))
            }
            val buffer = Buffer().apply { write(byteArray) }

            // If ImageIO cannot decode the bytes it returns null, the width read below then
            // throws, and the catch turns that into the fallback cursor.
            val imageBuffered = ImageIO.read(buffer.asInputStream())

            // The toolkit may choose a size other than the image's own, and the hotspot below is
            // centred on this size: a best size of 32 by 32 gives a hotspot at 16, 16.
            val softCursorSize = Toolkit.getDefaultToolkit().getBestCursorSize(imageBuffered.width, imageBuffered.height)
            Logger.debug(
                "loosenPointerIcon size: " + softCursorSize,
                imageBuffered,
                softCursorSize.width,
                softCursorSize.height,
                imageBuffered.width,
                imageBuffered.height
            )
            val softCursor = Toolkit.getDefaultToolkit().createCustomCursor(
                imageBuffered,
                Point(softCursorSize.width / 2, softCursorSize.height / 2), "Loosen Cursor"
            )

            PointerIcon(softCursor)
        } catch (e: Exception) {
            // A failure while reading, decoding or creating the cursor yields the standard move
            // cursor instead.
            PointerIcon(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR))
        }
    }

    val loosenIcon by loosenLazy

    private val gripLazy = lazy {
        try {
            val imgResource = Res.drawable.iconCursorGripTightly
            val byteArray = runBlocking {
                Res.readBytes(
                    ImageSource.getPath(
                        imgResource
                    )
                )
            }
            val buffer = Buffer().apply { write(byteArray) }

            val imageBuffered = ImageIO.read(buffer.asInputStream())
            // Unlike the loosen cursor, this hotspot is centred on the decoded image's own width
            // and height.
            val softCursor = Toolkit.getDefaultToolkit().createCustomCursor(
                imageBuffered,
                Point(imageBuffered.width / 2, imageBuffered.height / 2), "Grip Tightly Cursor"
            )
            PointerIcon(softCursor)
        } catch (e: Exception) {
            PointerIcon(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR))
        }
    }
}
