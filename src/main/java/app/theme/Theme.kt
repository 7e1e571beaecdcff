/*
 * Wraps a desktop Compose window's content in the app theme. It picks the light or dark Material
 * palette, sets a minimum window size, and passes alert, loading and toast state holders to all
 * content through composition locals. While the loading dialog is shown or its animation runs, the
 * app window state is hidden, and it is shown again when that effect ends. An AWT window listener
 * saves unlock data on close, schedules recovery on deactivation, and on non-Windows platforms
 * recomposes everything on activation. The dialog and toast hosts are composed after the content,
 * reading the same holders.
 */
package app.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.awt.ComposeWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import java.awt.Dimension
import java.awt.event.WindowEvent

import kotlinx.coroutines.runBlocking

import app.shortcut.AppConfig
import app.shortcut.WindowStateLocal
import ui.main.alert.AlertDialog
import ui.main.alert.ShowAlertDialog
import ui.main.alert.localAlertState as LocalAlertState
import ui.main.dialog.LocalDialog
import ui.main.dialog.RetouchDialog
import ui.main.load.Loading
import ui.main.load.LoadingDialog
import ui.main.load.LoadingDialogStateLocals
import ui.main.toast.localToastState as LocalToastState
import ui.main.toast.Toast
import ui.main.toast.ToastHolder

import unlock.UnlockDataCache

import utils.AppInitializer2
import utils.log.Logger

/**
 * Palette used when darkTheme is false, built from the package's light color constants.
 */
private val LightColors = lightColors(
    primary = LightPrimary,
    primaryVariant = LightPrimaryVariant,
    secondary = LightSecondary,
    secondaryVariant = LightSecondaryVariant,
    background = LightBackground,
    surface = LightSurface,
    error = LightError,
    onPrimary = LightOnPrimary,
    onSecondary = LightOnSecondary,
    onBackground = LightOnBackground,
    onSurface = LightOnSurface,
    onError = LightOnError,
)

/**
 * Palette used when darkTheme is true.
 */
private val DarkColors = darkColors(
    primary = DarkPrimary,
    primaryVariant = DarkPrimaryVariant,
    secondary = DarkSecondary,
    secondaryVariant = DarkSecondaryVariant,
    background = DarkBackground,
    surface = DarkSurface,
    error = DarkError,
    onPrimary = DarkOnPrimary,
    onSecondary = DarkOnSecondary,
    onBackground = DarkOnBackground,
    onSurface = DarkOnSurface,
    onError = DarkOnError,
)

/**
 * The window must be the one hosting this content, because the minimum size and the event listener
 * are both attached to it. darkTheme follows the system setting unless the caller passes a value.
 */
@Composable
fun RetouchPCTheme(
    window: ComposeWindow,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit,
) {
    val density = LocalDensity.current

    // The dp limits are converted to pixels with the current density, so at density 2.0 the
    // minimum becomes 1400 x 1000 pixels.
    val minWidth = with(density) { 700.dp.roundToPx() }
    val minHeight = with(density) { 500.dp.roundToPx() }

    // Keyed on the pixel values, so the minimum is set again only when a density change alters
    // them.
    LaunchedEffect(minWidth, minHeight) {
        Logger.debug("window.minimumSize = $minWidth x $minHeight ,currentSize :${window.width} x ${window.height}")
        window.minimumSize = Dimension(minWidth, minHeight)
    }

    // Invoked on each composition pass of this function, not only the first.
    AppInitializer2.init()

    // 使用 remember 维持状态，避免每次 Recomposition 重建 ViewModel
    val alertDialogStateOwner = remember { AlertDialog() }
    val loadingDialogStateOwner = remember { Loading() }
    val toastStateOwner = remember { ToastHolder() }

    // 绑定 window 状态
    val appWindowState = WindowStateLocal.LocalWindowState.current

    // If the window state or the loading holder changes, the old collector is cancelled, its
    // finally block runs, and a new one starts.
    LaunchedEffect(appWindowState, loadingDialogStateOwner) {
        try {
            // Re-evaluated whenever the snapshot state read here changes, and only distinct
            // results are emitted, so visibility flips once per transition.
            snapshotFlow {
                loadingDialogStateOwner.dialogState.isShown() || loadingDialogStateOwner.dialogState.isLoadingAnimateRun()
            }.collect { loading ->
                // 加载对话框显示或加载动画运行时隐藏窗口
                appWindowState.isVisible = !loading
            }
        } finally {
            // Runs on cancellation as well, so the window is not left hidden after this effect
            // leaves composition or restarts.
            appWindowState.isVisible = true
        }
    }

    MaterialTheme(
        colors = if (darkTheme) {
            DarkColors
        } else {
            LightColors

        },
        typography = Typography(),
        shapes = shapes,
    ) {
        // NoIndication replaces the default press feedback, and layout direction is forced
        // left-to-right whatever the locale.
        CompositionLocalProvider(
            LocalIndication provides NoIndication,
            LocalAlertState provides alertDialogStateOwner,
            LoadingDialogStateLocals.dialogStateLocal provides loadingDialogStateOwner,
            LocalToastState provides toastStateOwner,
            LocalLayoutDirection provides LayoutDirection.Ltr,
        ) {

            // Composed inside the providers so the content can read the holders created above.
            content()

            // 注册 window 事件
            val composition = currentComposer.composition
            // Keyed on window and composition: when either changes, onDispose removes the old
            // listener before a new one is added, so events are not handled twice.
            DisposableEffect(window, composition) {
                val listener = object : java.awt.event.WindowAdapter() {
                    override fun windowClosing(e: WindowEvent?) {
                        Logger.debug("windowClosing")
                        // Blocks the AWT event thread until the save finishes, so dirty data is
                        // written before closing goes on.
                        runBlocking {
                            UnlockDataCache.getInstance().saveIfDirty()
                        }
                    }

                    override fun windowDeiconified(e: WindowEvent?) {
                        Logger.debug("windowDeiconified")
                    }

                    override fun windowActivated(e: WindowEvent?) {
                        Logger.debug("windowActivated")
                        // 非 Windows 平台激活窗口时重组全部界面
                        if (!AppConfig.isWindows) {
                            // Marks the whole composition for recomposition, not just the scopes
                            // whose state changed.
                            composition.invalidateAll()
                        }
                    }

                    override fun windowIconified(e: WindowEvent?) {
                        Logger.debug("windowIconified")
                    }

                    override fun windowStateChanged(e: WindowEvent?) {
                        Logger.debug("windowStateChanged")
                    }

                    override fun windowDeactivated(e: WindowEvent?) {
                        Logger.debug("windowDeactivated")
                        // Called each time the window stops being the active window.
                        UnlockDataCache.getInstance().scheduleRecovery()
                    }

                    override fun windowGainedFocus(e: WindowEvent?) {
                        Logger.debug("windowGainedFocus")

                    }

                    override fun windowClosed(e: WindowEvent?) {
                        Logger.debug("windowClosed")
                    }

                    override fun windowLostFocus(e: WindowEvent?) {
                        Logger.debug("windowLostFocus")
                    }

                    override fun windowOpened(e: WindowEvent?) {
                        Logger.debug("windowOpened")
                    }
                }
                window.addWindowListener(listener)
                onDispose {
                    window.removeWindowListener(listener)
                }
            }

            // LocalDialog is not provided here, so its value comes from an enclosing provider or
            // from the local's default.
            RetouchDialog(LocalDialog.current.dialogState)
            ShowAlertDialog(alertDialogStateOwner.dialogState2)
            LoadingDialog(loadingDialogStateOwner.dialogState)
            Toast(toastStateOwner.toastState)
        }
    }
}
