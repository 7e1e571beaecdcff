package render

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import app.selrabex.ZoomController
import app.selrabex.allPointersUp

/** Fits the image into the view again. */
fun ZoomController.resetZoom() {
    if (contentScale()) invalidate()
}

/** Whether every pointer is up. */
fun isTouchEnd(scope: AwaitPointerEventScope) = scope.allPointersUp()
