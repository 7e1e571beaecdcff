/*
 * Builds the editor's top toolbar in Compose. Head turns a HeadState into read and action lambdas
 * and hands them to headContent. headContent splits them between a left lazy row of edit controls
 * (undo, redo, reset, compare, move/scale) and a right lazy row of file controls (open, close,
 * export). The flags are passed as lambdas and read while each row composes, so every enabled or
 * visible choice uses HeadState's answer at that moment. Each leaf item calls DialogStateEffect
 * before drawing. A debounce helper turns a fast-changing read into a State that only updates once
 * the value has stayed unchanged for a timeout.
 */
package ui.main.head

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shortcut.WindowStateLocal.LocalWindowState as LocalAppWindow
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.closePhoto
import com.ralbenex.photoretouch.resources.compare
import com.ralbenex.photoretouch.resources.export
import com.ralbenex.photoretouch.resources.handTools
import com.ralbenex.photoretouch.resources.iconClose
import com.ralbenex.photoretouch.resources.iconCompare
import com.ralbenex.photoretouch.resources.iconExport
import com.ralbenex.photoretouch.resources.iconImage
import com.ralbenex.photoretouch.resources.iconRedo
import com.ralbenex.photoretouch.resources.iconReset
import com.ralbenex.photoretouch.resources.iconUndo
import com.ralbenex.photoretouch.resources.redo
import com.ralbenex.photoretouch.resources.reset
import com.ralbenex.photoretouch.resources.selectPhoto
import com.ralbenex.photoretouch.resources.undo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import ui.main.dialog.DialogStateEffect
import utils.popup.PopupButton as PromptButton
import utils.popup.PopupTapButton as PressPromptButton
import utils.popup.painterResource as drawablePainter

/**
 * Wraps each HeadState query and action in a lambda for headContent. isVip is fixed to false and
 * onActivateVIP does nothing here, so these two parameters carry no HeadState input.
 */
@Composable
fun Head(
    modifier: Modifier,
    headState: HeadState
) {
    // openImage runs inside scope.launch. This scope is remembered with Head's place in
    // composition, so a pending open is cancelled if Head leaves the composition.
    val scope = rememberCoroutineScope()
    // The window is read from the composition local during composition and captured by
    // onOpenImage. openImage therefore receives the window that was current when Head last
    // composed.
    val appWindow = LocalAppWindow.current.window
    headContent(
        modifier = modifier,
        isRedoEnabled = { headState.isRedoEnabled() },
        isUndoEnabled = { headState.isUndoEnabled() },
        isResetEnabled = { headState.isResetEnabled() },
        isComparableEnabled = { headState.isComparableEnabled() },
        onMoveScaleMode = { headState.moveScaleMode() },
        isVip = { false },
        hasImage = { headState.hasImage() },
        ifOnlyShowCompare = { headState.ifOnlyShowCompare() },

        onUndo = { headState.undo() },
        onRedo = { headState.redo() },
        onReset = { headState.reset() },
        onCompare = {
            headState.compare(it)
        },
        onClickMoveScale = { headState.clickMoveScale() },
        onActivateVIP = { },
        onOpenImage = {
            scope.launch {
                headState.openImage(appWindow)
            }
        },
        onCloseImage = { headState.closeImage() },
        exportImage = { headState.exportImage() }
    )
}

/**
 * Stateless layout that receives everything as lambdas. Every default is inert (false, 0 or a
 * no-op), so it can be composed without any HeadState.
 */
@Composable
fun headContent(
    modifier: Modifier = Modifier,
    isRedoEnabled: () -> Boolean = { false },
    isUndoEnabled: () -> Boolean = { false },

    isResetEnabled: () -> Boolean = { false },
    isComparableEnabled: () -> Boolean = { false },
    onMoveScaleMode: () -> Int = { 0 },
    isVip: () -> Boolean = { false },
    hasImage: () -> Boolean = { false },

    ifOnlyShowCompare: () -> Boolean = { false },

    onUndo: () -> Unit = { },
    onRedo: () -> Unit = { },

    onReset: () -> Unit = { },
    onCompare: (Boolean) -> Unit = { },
    onClickMoveScale: () -> Unit = { },

    onActivateVIP: () -> Unit = { },
    onOpenImage: () -> Unit = { },
    onCloseImage: () -> Unit = { },
    exportImage: () -> Unit = { },
) {
    // SpaceBetween puts the edit group at the start and the file group at the end, with any free
    // width left between them.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        showLeftHead(
            isRedoEnabled = isRedoEnabled,
            isUndoEnabled = isUndoEnabled,
            isResetEnabled = isResetEnabled,
            isComparableEnabled = isComparableEnabled,
            ifOnlyShowCompare = ifOnlyShowCompare,
            onCompare = onCompare,
            onMoveScaleMode = onMoveScaleMode,
            hasImage = hasImage,
            onUndo = onUndo,
            onRedo = onRedo,
            onReset = onReset,
            onClickMoveScale = onClickMoveScale
        )
        showRightHead(
            isVip = isVip,
            hasImage = hasImage,
            onActivateVIP = onActivateVIP,
            onOpenImage = onOpenImage,
            onCloseImage = onCloseImage,
            exportImage = exportImage
        )

    }
}

/**
 * Lays out the file controls. The open item is always present, the close item exists only with an
 * image, and export is always present but only enabled with an image.
 */
@Composable
private fun showRightHead(
    modifier: Modifier = Modifier,
    isVip: () -> Boolean = { false },
    hasImage: () -> Boolean = { false },
    onActivateVIP: () -> Unit = { },
    onOpenImage: () -> Unit = { },
    onCloseImage: () -> Unit = { },
    exportImage: () -> Unit = { },
) {
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Open is always the first item, whether or not an image is loaded.
        item {
            OpenCloseItem(
                modifier = Modifier,
                icon = Res.drawable.iconImage,
                text = Res.string.selectPhoto,
                onClick = onOpenImage
            )
        }
        // hasImage() is checked while the row's items are declared. With no image the row holds
        // only two items, open and export.
        if (hasImage())
            item {
                OpenCloseItem(
                    modifier = Modifier,
                    icon = Res.drawable.iconClose,
                    text = Res.string.closePhoto,
                    onClick = onCloseImage
                )
            }

        // Export stays in the row without an image, so the layout does not shift. ExportItem dims
        // it and refuses clicks through its enabled flag.
        item {
            ExportItem(
                modifier = Modifier,
                enabled = hasImage(),
                onClick = exportImage
            )
        }
    }
}

/**
 * Lays out the edit controls. Each action is enabled only when an image is loaded and its own
 * HeadState check passes. For example, with an image loaded but isUndoEnabled false, undo is drawn
 * dimmed.
 */
@Composable
private fun showLeftHead(
    modifier: Modifier = Modifier,
    isRedoEnabled: () -> Boolean = { false },
    isUndoEnabled: () -> Boolean = { false },
    isResetEnabled: () -> Boolean = { false },
    isComparableEnabled: () -> Boolean = { false },
    ifOnlyShowCompare: () -> Boolean = { false },

    onCompare: (Boolean) -> Unit = {},
    onMoveScaleMode: () -> Int = { 0 },
    hasImage: () -> Boolean = { false },

    onUndo: () -> Unit = { },
    onRedo: () -> Unit = { },
    onReset: () -> Unit = { },
    onClickMoveScale: () -> Unit = { }
) {
    // The 20.dp gap between items plus the 20.dp end padding keep this group apart from the
    // right-hand group, even when SpaceBetween has no spare width to add.
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.CenterVertically,
        contentPadding = PaddingValues(end = 20.dp)
    ) {
        // ifOnlyShowCompare hides the undo, redo and reset icons through alpha but keeps them in
        // the row, so compare does not move. The enable flag given to their buttons does not
        // depend on that mode.
        item {
            LeftItem(
                icon = Res.drawable.iconUndo,
                ifOnlyShowCompare = ifOnlyShowCompare(),
                promptRes = Res.string.undo,
                enabled = hasImage() && isUndoEnabled(),
                onClick = onUndo
            )
        }

        item {
            LeftItem(
                icon = Res.drawable.iconRedo,
                ifOnlyShowCompare = ifOnlyShowCompare(),
                promptRes = Res.string.redo,
                enabled = hasImage() && isRedoEnabled(),
                onClick = onRedo
            )
        }

        item {
            LeftItem(
                icon = Res.drawable.iconReset,
                ifOnlyShowCompare = ifOnlyShowCompare(),
                promptRes = Res.string.reset,
                enabled = hasImage() && isResetEnabled(),
                onClick = onReset
            )
        }
        // CompareItem takes no ifOnlyShowCompare, so it stays visible in the compare-only mode.
        item {
            CompareItem(
                enabled = hasImage() && isComparableEnabled(),
                onCompare = onCompare
            )
        }

        // The move/scale button only exists with an image. A nonzero onMoveScaleMode() turns on
        // its highlight. For example, 0 draws no background, while 1 or 2 draws the
        // secondaryVariant rounded background.
        if (hasImage())
            item {
                MoveScaleModeButton(enabled = onMoveScaleMode() != 0, onClick = onClickMoveScale)
            }

    }
}

/**
 * Here `enabled` only switches the highlight background; the PromptButton inside is always created
 * with enable = true.
 */
@Composable
fun MoveScaleModeButton(
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // Each item of the head's lazy rows is a composition of its own, so each follows a language change.
    DialogStateEffect()

    // The background is prepared separately and chained after size, so it fills exactly the 46×36
    // box. When `enabled` is false the modifier stays empty and no background is drawn.
    var bgModifier: Modifier = Modifier
    if (enabled)
        bgModifier =
            bgModifier.background(MaterialTheme.colors.secondaryVariant, shape = RoundedCornerShape(size = 6.dp))

    Box(
        modifier = Modifier.size(46.dp, 36.dp).then(bgModifier),
        contentAlignment = Alignment.TopStart
    ) {
        // The content slot is empty, so only the prompt and the background come from this
        // composable. Clicks are forwarded whether or not the highlight is on.
        PromptButton(
            modifier = Modifier.fillMaxSize(),
            enable = true,
            prompt = stringResource(Res.string.handTools),
            onClick = onClick
        ) {}
    }


}

@Composable
fun LeftItem(
    icon: DrawableResource,
    modifier: Modifier = Modifier,
    ifOnlyShowCompare: Boolean = false,
    promptRes: StringResource,
    enabled: Boolean = true,
    onClick: () -> Unit = { },
) {
    DialogStateEffect()

    // ifOnlyShowCompare takes precedence: alpha 0 hides the icon even when enabled. Otherwise the
    // icon gets full opacity when enabled and ContentAlpha.disabled when not. The alpha is applied
    // to the Image only, not to the button.
    val alphaModifier =
        if (ifOnlyShowCompare) Modifier.alpha(0f) else if (enabled) Modifier else Modifier.alpha(ContentAlpha.disabled)
    PromptButton(
        modifier = modifier.size(46.dp, 36.dp),
        enable = enabled,
        prompt = stringResource(promptRes),
        onClick = onClick
    ) {
        Image(
            painter = drawablePainter(icon),
            contentDescription = null,
            modifier = alphaModifier
        )
    }
}

/**
 * A press-and-hold control. The first argument of onPress, the pressed flag, is passed straight to
 * onCompare; the second argument is ignored.
 */
@Composable
fun CompareItem(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onCompare: (Boolean) -> Unit = {},
) {
    DialogStateEffect()
    PressPromptButton(
        modifier = modifier.size(46.dp, 36.dp),
        enable = enabled,
        prompt = stringResource(Res.string.compare),
        onPress = { pressed, _ -> onCompare(pressed) }
    ) {
        Image(
            painter = drawablePainter(Res.drawable.iconCompare),
            contentDescription = null,
            modifier = if (enabled) Modifier else Modifier.alpha(ContentAlpha.disabled)
        )
    }
}

/**
 * Fixed 96×36 chip with an icon and a label, bordered in the theme's secondary color. Its
 * clickable takes no enabled flag, so a tap always calls onClick.
 */
@Composable
fun OpenCloseItem(
    modifier: Modifier = Modifier,
    icon: DrawableResource,
    text: StringResource,
    onClick: () -> Unit = { },
) {
    DialogStateEffect()
    Row(
        modifier = modifier
            .size(96.dp, 36.dp)
            .border(
                width = 1.dp,
                color = MaterialTheme.colors.secondary,
                shape = RoundedCornerShape(6.dp)
            )
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = drawablePainter(icon),
            contentDescription = null,
            modifier = Modifier.padding(start = 10.dp).size(size = 18.dp)
        )
        Text(
            text = stringResource(text),
            modifier = Modifier.padding(start = 6.dp),
            color = MaterialTheme.colors.primaryVariant,
            fontSize = 13.sp,
            lineHeight = 13.sp
        )

    }
}

/**
 * Fixed 96×36 filled button with an icon, a 6.dp spacer and a label.
 */
@Composable
fun ExportItem(
    modifier: Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit = { },
) {
    DialogStateEffect()
    // Modifier order matters here. The alpha comes before the background, so dimming covers the
    // fill as well as the icon and text. clickable(enabled) then blocks taps while no image is
    // loaded.
    Row(
        modifier = modifier
            .size(96.dp, 36.dp)
            .run {
                if (enabled) this else this.alpha(ContentAlpha.disabled)
            }
            .run {
                val color = MaterialTheme.colors.primary
                this.background(color = color, RoundedCornerShape(6.dp))
            }
            .clickable(enabled = enabled, onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val resUri = Res.drawable.iconExport

        Image(
            painter = drawablePainter(resUri),
            contentDescription = null,
            modifier = Modifier.size(size = 18.dp)
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            stringResource(Res.string.export),
            color = MaterialTheme.colors.onPrimary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 13.sp
        )
    }
}

// Publishes the latest value of [receiver] once it has stayed unchanged for [timeout] ms.
@Composable
fun debounce(receiver: () -> Any?, timeout: Long = 100): State<Any?> {
    // rememberUpdatedState stores the value receiver() returned in the latest composition. The
    // producer coroutine, which is started once, then sees new values without being restarted.
    val state = rememberUpdatedState(receiver())
    // The current value is the initial state, so the first read is published without waiting for
    // the timeout.
    return produceState(state.value) {
        // collectLatest cancels a pending delay whenever a new value arrives. For example, with
        // values at 0, 50 and 120 ms and timeout 100, the 0 ms value is already the initial state,
        // and afterwards only the 120 ms value is published, at 220 ms.
        snapshotFlow { state.value }.collectLatest {
            delay(timeout)
            value = it
        }
    }
}
