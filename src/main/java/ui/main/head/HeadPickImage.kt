/*
 * Adds a picker action to the presenter: once the state allows changing the image, it opens a
 * media picker and installs an ImageSource result.
 */
package ui.main.head

import androidx.compose.ui.awt.ComposeWindow
import app.imagesource.ImageSource
import app.imagesource.MediaKind
import utils.fileselect.FileSelector

suspend fun HeadPresenter.pickImage(appWindow: ComposeWindow) {
    if (!awaitLoaded()) return
    val file = FileSelector.pickMedia(appWindow, MediaKind.Image)
    // Any other picker result leaves the current image untouched.
    if (file is ImageSource) {
        setImageSource(file)
    }
}
