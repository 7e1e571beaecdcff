/*
 * Builds the main editor screen. Scaffold reads six composition locals and passes them to
 * MainScreenState. It then fills five slots that ScaffoldLayout emits for
 * BubbleLayoutMeasurePolicy to measure and place. state.hasImageSource decides whether the centre
 * shows an image selector or the editor, and whether the scale button appears, while
 * state.getController() supplies the left and bottom panel content. The coroutine scope reaches
 * the state through an effect, so it is set after the first composition rather than during it.
 */
package ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.main.dialog.LocalDialog
import ui.main.alert.localAlertState as LocalAlertState
import ui.main.dialog.save.SaveDialog
import ui.main.head.Head
import ui.main.imageediting.ImageEditing
import ui.main.imageselector.ImageSelector
import ui.main.load.LoadingDialogStateLocals
import ui.main.route.MainRoute
import ui.main.scale.ScaleButton
import ui.main.toast.localToastState as LocalToastState
import ui.main.toast.Toast
import ui.main.locale.localToast as LocalTopBarState
import utils.log.Logger
import utils.popup.disable
import app.shortcut.WindowStateLocal

/**
 * Fixed region sizes kept private; the internal getters below give other code in the module
 * read-only access without exposing the backing values.
 */
private val PanelWidth: Dp = 300.dp
private val PanelHeight: Dp = 300.dp
private val SideBarWidth: Dp = 72.dp
private val SmallSpacing: Dp = 11.dp
private val ControllerHeight : Dp = 150.dp
private val ContentPadding : Dp = 10.dp
private val EdgePadding : Dp    = 10.dp

internal  val sideBarWidth:Dp get() = SideBarWidth
internal  val panelWidth:Dp get() = PanelWidth
internal  val panelHeight:Dp get() = PanelHeight
internal  val contentPadding:Dp get() = ContentPadding
internal  val smallSpacing:Dp get() = SmallSpacing
internal  val controllerHeight:Dp get() = ControllerHeight
internal  val edgePadding:Dp get() = EdgePadding

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    state:MainScreenState,
) {
    val coroutineScope = rememberCoroutineScope()

    // Each read takes the value provided above Scaffold at this point in the tree, and state
    // receives exactly these instances.
    val loadingDialog = LoadingDialogStateLocals.dialogStateLocal.current
    val toast = LocalToastState.current
    val dialog = LocalAlertState.current
    val retouchDialog = LocalDialog.current
    val topBar = LocalTopBarState.current
    val windowState = WindowStateLocal.LocalWindowState.current
    // This runs on every recomposition, not once.
    state.setOwners(
        windowState.window,
        loadingDialog,
        toast,
        dialog,
        retouchDialog,
        topBar,
    )

    // Called from the composable body, so like setOwners it runs again on every recomposition.
    state.registrationEditKeyShortcut()
    // Keyed on state, so the scope is set once per state instance. onDispose does nothing, but a
    // rememberCoroutineScope scope is cancelled anyway when Scaffold leaves composition.
    DisposableEffect(state) {
        state.setScope(coroutineScope)
        onDispose {  }
    }
    // One provider per state; a new state yields a new provider, which also restarts the
    // pointerInput loop keyed on it.
    val promptState = remember(state) { BubblePromptPositionProvider(state) }
    SelectImageBubblePrompt(promptState)

    // The gesture loop is attached only when isPromptEnabled is true at composition time. Keying
    // pointerInput on promptState restarts the loop when the provider changes.
    val scaffoldModifier = if (!promptState.isPromptEnabled) modifier else {
        modifier.pointerInput(promptState) { GestureLoop(promptState) }
    }

    ScaffoldLayout(
        modifier = scaffoldModifier,
        route = {
            Box(
                modifier = Modifier.fillMaxHeight().applyHoverable(promptState),
                contentAlignment = Alignment.TopStart,
            ) {
                MainRoute(
                    modifier = Modifier.width(sideBarWidth),
                    controller = state.routeController,
                )
            }
        },
        leftController = {
            Box(
                modifier = Modifier.fillMaxSize().applyHoverable(promptState)
                    .disable(state.hasImageSource.value),
                contentAlignment = Alignment.TopStart,
            ) {
                // When getController() returns null the left panel stays an empty box.
                state.getController()?.LeftContent()
            }
        },

        head = {
            Head(
                modifier = Modifier.fillMaxSize(),
                headState = state.editorState
            )
        },

        bottomController = {
            val active = state.hasImageSource.value and (state.getController()?.isModal() ?: true)
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // active needs an image source and either a modal controller or no controller,
                // since null falls back to true. With an image and a null controller the button
                // shows; with an image and a non-modal controller it does not.
                if (active) {
                    // Each press changes the zoom by 10 through zoomIn or zoomOut, and the current
                    // value is read through onGetScale rather than passed in.
                    ScaleButton(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(end = 40.dp, bottom = 40.dp),
                        onGetScale = { state.getScaleValue() },
                        onIncrementScale = { state.zoomIn(10) },
                        onDecrementScale = { state.zoomOut(10) },
                    )
                }
                // Bottom content is composed after the scale button, so it is drawn above the
                // button where they overlap.
                state.getController()?.BottomContent()
            }
        },

        imageEditing = {
            if (state.hasImageSource.value) {
                // Once setImageSource flips hasImageSource, this branch replaces the selector on
                // the next recomposition.
                ImageEditing(Modifier.fillMaxSize(), state.topBar)
            } else {
                // The bottom padding keeps controllerHeight, 150 dp, clear below the selector.
                ImageSelector(
                    modifier = Modifier.fillMaxSize().padding(bottom = controllerHeight),
                    onSelectImage = { source ->
                        Logger.info("ImageSelector", "ImageSource: $source")
                        state.setImageSource(source)
                    }
                )
            }
            Toast(state.toastState)
        },
    )
    // Composed outside ScaffoldLayout, so it is not one of the five measured children.
    SaveDialog(state.state)
}

/**
 * Wraps each slot in a single container so the measure policy always receives exactly five
 * measurables, whatever each slot emits. Only the route sits on a Surface colour, while the whole
 * layout is painted with the theme background.
 */
@Composable
fun ScaffoldLayout(
    modifier: Modifier = Modifier,
    route:@Composable () -> Unit,
    leftController:@Composable () -> Unit,
    head:@Composable () -> Unit,
    bottomController:@Composable () -> Unit,
    imageEditing:@Composable () -> Unit
) {
    // Layout passes these five children to BubbleLayoutMeasurePolicy in emission order: route, left
    // controller, head, bottom controller, image editing. Keep this order in step with that
    // policy.
    Layout(
        content = {

            Surface(
                color = MaterialTheme.colors.surface,
            ) {
                route()
            }

            Box(
                contentAlignment = Alignment.TopStart
            ) {
                leftController()
            }
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                head()
            }
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                bottomController()
            }
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                imageEditing()
            }
        },
        modifier = modifier.background(MaterialTheme.colors.background),
        measurePolicy = BubbleLayoutMeasurePolicy,
    )
}
