/*
 * Holds the two composable lambdas that build the UI: windowContent creates the window and
 * mainContent fills it with the main screen scaffold. windowContent remembers one dialog owner,
 * shortcut manager and window state, and exposes them with a toast holder through composition
 * locals, so the menu bar and the screen read the same instances. Key events reach the shortcut
 * manager before the window's own handling, and a close request exits only after the exit
 * confirmation returns true.
 */
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.Window
import app.shortcut.ShortcutManager
import app.shortcut.ShortcutManagerLocal
import app.shortcut.WindowState
import app.shortcut.WindowStateLocal
import com.ralbenex.photoretouch.database.state.RememberedHolder
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.appName
import com.ralbenex.photoretouch.resources.iconLauncher
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import ui.main.MainScreenState
import ui.main.Scaffold
import ui.main.dialog.AboutUsDialog
import ui.main.dialog.confirmExit
import ui.main.dialog.DialogStateEffect
import ui.main.dialog.LocalDialog
import ui.main.locale.TopMenuBar
import ui.main.locale.localToast
import utils.popup.painterResource

object MainComposables{

    val mainContent:@Composable ()->Unit = {

        Scaffold(Modifier,remember { MainScreenState() })
    }

    val windowContent:@Composable ApplicationScope.()->Unit = app@{
        val dialogStateOwner = remember { AboutUsDialog() }
        val keyEventDetect = remember { ShortcutManager() }
        val appWindowState = remember { WindowState() }
        // Lets the suspending exit confirmation run from the non-suspending close callback.
        val scope = rememberCoroutineScope()
        // Returning false from the preview key handler lets every key event continue to normal
        // handling after the shortcut manager sees it; resizability follows the window state's
        // isVisible flag.
        Window(
            onCloseRequest = {
                // Exit only when the edit listener confirms it
                scope.launch {
                    if (dialogStateOwner.confirmExit())
                        exitApplication()
                }
            },
            title = stringResource(Res.string.appName),
            icon = painterResource(Res.drawable.iconLauncher),
            resizable = appWindowState.isVisible,
            onPreviewKeyEvent = {
                keyEventDetect.dispatchEvent(it)
                false
            },
            content = {
                appWindowState.window = window
                val toastHolder = remember { RememberedHolder() }
                val composition = currentComposer.composition
                LaunchedEffect(composition){ composition.DialogStateEffect() }
                CompositionLocalProvider(
                    LocalDialog provides dialogStateOwner,
                    localToast provides toastHolder,
                    ShortcutManagerLocal.LocalShortcutManager provides keyEventDetect,
                    WindowStateLocal.LocalWindowState provides appWindowState,
                ) {
                    // this@app passes the ApplicationScope to the menu bar, which gives it access
                    // to exitApplication.
                    TopMenuBar(this@app)
                    AppWindow(window)
                }
            }
        )
    }
}
