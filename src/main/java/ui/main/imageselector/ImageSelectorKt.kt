/*
 * Shows a centered drop zone that lets the user supply an image either by dropping it onto a
 * dashed rectangle or by pressing a button that opens a media picker. Both paths end in the same
 * onSelectImage callback, and each calls it only when it yields an ImageSource. The picker runs in
 * a coroutine from rememberCoroutineScope and is given the window read from WindowStateLocal. The
 * file-level opt-in covers the experimental Compose UI APIs used here.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package ui.main.imageselector

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.draganddrop.dragAndDropTarget
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropTarget
import androidx.compose.ui.draganddrop.dragData
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.imagesource.ImageSource
import app.imagesource.MediaKind
import app.shortcut.WindowStateLocal
import app.theme.overlay
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.iconPlaceholder
import com.ralbenex.photoretouch.resources.selectPhotoTip
import org.jetbrains.compose.resources.stringResource
import utils.fileselect.FileSelector
import utils.log.Logger
import utils.popup.dashBorder
import utils.popup.painterResource as resourcePainter
import kotlinx.coroutines.launch

@Composable
fun ImageSelector(
    modifier: Modifier = Modifier,
    onSelectImage: (ImageSource) -> Unit,
){
    // This scope is bound to the composable's place in composition, so a pick still running when
    // the selector leaves composition has its coroutine cancelled.
    val coJob = rememberCoroutineScope ()
    // The window is read here because CompositionLocal values can only be read during composition.
    // The click handler then uses this captured value.
    val windowState = WindowStateLocal.LocalWindowState.current.window
    // The outer Box draws a solid 1dp border around the whole area and centers the fixed-size
    // column inside it.
    Box(
        modifier = modifier.border(1.dp, overlay),
        contentAlignment = Alignment.Center
    ) {
        // The drop zone is 440 by 300 dp inside 20dp of padding. Its dashes are 10 on and 10 off
        // with phase 0 and a 1dp stroke. The { true } passed to dragAndDropTarget accepts every
        // drag session, so filtering happens only in onDrop.
        Column(
            modifier = Modifier.padding(20.dp).size(440.dp, 300.dp)
                .dashBorder(
                    intervals = floatArrayOf(10f, 10f),
                    0f,
                    1.dp,
                    SolidColor(overlay),
                    shape = RoundedCornerShape(10.dp)
                )
                .dragAndDropTarget({ true }, object : DragAndDropTarget {
                    override fun onDrop(event: DragAndDropEvent): Boolean {
                      Logger.info("onExternalDrag", event.toString())
                      // Drops that ImageSource.fromDragData cannot turn into a source give null and
                      // are ignored, so onSelectImage is never called for them.
                      ImageSource.fromDragData(event.dragData())?.let { imageURL -> onSelectImage(imageURL)}
                      // This returns true even when the drop was ignored, so every drop is
                      // reported as handled.
                      return true
                    }
                }),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Image(
                painter = resourcePainter(Res.drawable.iconPlaceholder),
                contentDescription = null,
                modifier = Modifier.size(60.dp)
            )
            TextButton(
                onClick = {
                    coJob.launch {
                        // The result is cast with as?, so a null result or any non-ImageSource
                        // result is dropped without calling onSelectImage.
                        FileSelector.pickMedia(windowState, MediaKind.Image).let {
                            (it as? ImageSource)?.let {imageURL ->
                                onSelectImage(imageURL)
                            }
                        }

                    }
                },
                modifier = Modifier.padding(top = 10.dp).size(154.dp, 40.dp),
                colors = ButtonDefaults.textButtonColors(
                    backgroundColor = MaterialTheme.colors.primary,
                    contentColor = MaterialTheme.colors.onPrimary,
                ),
                shape = RoundedCornerShape(10.dp)
            ) {
                // The button's content comes from ImageSelectorSingletons.imageSelectorLambda,
                // which is called with the button content's RowScope.
                ImageSelectorSingletons.imageSelectorLambda(this)
            }

            // The localized tip text sits below the button, centered and in extra-bold type.
            Text(
                stringResource(Res.string.selectPhotoTip),
                modifier = Modifier.padding(start = 10.dp, end = 10.dp, top = 20.dp),
                color = MaterialTheme.colors.onBackground, fontSize = 14.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center
            )

        }
    }
}
