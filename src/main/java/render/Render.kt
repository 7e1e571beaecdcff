package render

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.unit.toSize
import app.selrabex.ZoomController
import app.selrabex.allPointersUp
import com.ralbenex.photoretouch.resources.applyContentScale

/** Fits the image into the view again. */
fun ZoomController.resetZoom() {
    val painter = currentPainter ?: return
    if (getZoomState().applyContentScale(Size(painter.width, painter.height), renderSize.toSize(), 2)) invalidate()
}

/** Whether every pointer is up. */
fun isTouchEnd(scope: AwaitPointerEventScope) = scope.allPointersUp()
