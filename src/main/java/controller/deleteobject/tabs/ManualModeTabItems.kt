/*
 * Remembers one tab list per composition, offering pen as mode 0 and eraser as mode 2.
 */
package controller.deleteobject.tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.eraser
import com.ralbenex.photoretouch.resources.pen

@Composable
fun rememberManualModeTabItems() = remember {
    listOf(
        ManualModeTabItem(0, Res.string.pen),
        ManualModeTabItem(2, Res.string.eraser)
    )
}
