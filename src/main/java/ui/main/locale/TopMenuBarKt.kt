/*
 * Builds the desktop window's menu bar from three menus: an app menu that opens dialogs or exits,
 * an edit menu of seven indexed actions, and a help menu that opens dialogs. Dialog items pass a
 * numeric id to showDialog on the LocalDialog owner. Edit items send their action index to
 * canDismiss and dismiss on the state taken from localToast. CustomMenu wraps every menu so that
 * DialogStateEffect runs inside each one. keyShortcutFor and the label suffixes in the edit menu
 * follow the same 0–6 index order, so the two must change together.
 */
package ui.main.locale

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyShortcut
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.FrameWindowScope
import androidx.compose.ui.window.MenuBar
import androidx.compose.ui.window.MenuBarScope
import androidx.compose.ui.window.MenuScope
import kotlinx.coroutines.launch
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.aboutApp
import com.ralbenex.photoretouch.resources.appName
import com.ralbenex.photoretouch.resources.connectUs
import com.ralbenex.photoretouch.resources.deflation
import com.ralbenex.photoretouch.resources.edit
import com.ralbenex.photoretouch.resources.exitApp
import com.ralbenex.photoretouch.resources.feedback
import com.ralbenex.photoretouch.resources.help
import com.ralbenex.photoretouch.resources.increase
import com.ralbenex.photoretouch.resources.paste
import com.ralbenex.photoretouch.resources.redo
import com.ralbenex.photoretouch.resources.reset
import com.ralbenex.photoretouch.resources.save
import com.ralbenex.photoretouch.resources.settings
import com.ralbenex.photoretouch.resources.undo
import org.jetbrains.compose.resources.stringResource
import app.shortcut.AppConfig
import ui.main.dialog.DialogStateEffect
import ui.main.dialog.LocalDialog
import ui.main.dialog.confirmExit
import ui.main.dialog.showDialog

@Composable
internal fun FrameWindowScope.TopMenuBar(applicationScope: ApplicationScope) {
    val dialogStateOwner = LocalDialog.current
    val topBarCurrent = localToast.current
    // This scope is tied to the composition because the exit check suspends and has to run in a
    // coroutine; leaving composition cancels any pending check.
    val scope = rememberCoroutineScope()
    MenuBar {
        // DialogStateEffect is called here at bar level and again inside every CustomMenu.
        DialogStateEffect()
        CustomMenu(stringResource(Res.string.appName)) {
            // App menu items are disabled while dialogState.isMenuBarEnabled() is false, and exiting is
            // gated the same way.
            Item(
                stringResource(Res.string.aboutApp),
                enabled = dialogStateOwner.dialogState.isMenuBarEnabled(),
                onClick = {
                    dialogStateOwner.showDialog(0)
                }
            )
            Item(
                stringResource(Res.string.settings),
                enabled = dialogStateOwner.dialogState.isMenuBarEnabled(),
                onClick = {
                    dialogStateOwner.showDialog(1)
                }
            )
            Item(
                stringResource(Res.string.exitApp),
                enabled = dialogStateOwner.dialogState.isMenuBarEnabled(),
                onClick = {
                    // Exit asks the same edit-change check as the window's close button.
                    scope.launch {
                        // exitApplication runs only when confirmExit returns true; a false result
                        // leaves the application running.
                        if (dialogStateOwner.confirmExit())
                            applicationScope.exitApplication()
                    }
                }
            )
        }
        CustomMenu(stringResource(Res.string.edit)) {
            // remember has no keys, so this list is built once per composition and is not rebuilt
            // on recomposition. That includes the shortcuts, which keyShortcutFor picks using
            // AppConfig.isWindows.
            val items = remember {
                listOf(
                    Triple(Res.string.paste, 0, keyShortcutFor(0)),
                    Triple(Res.string.increase, 1, keyShortcutFor(1)),
                    Triple(Res.string.deflation, 2, keyShortcutFor(2)),
                    Triple(Res.string.save, 3, keyShortcutFor(3)),
                    Triple(Res.string.undo, 4, keyShortcutFor(4)),
                    Triple(Res.string.redo, 5, keyShortcutFor(5)),
                    Triple(Res.string.reset, 6, keyShortcutFor(6)),
                )
            }
            items.forEach {
                // The shortcut hint is shown as part of the item text.
                val text = "${stringResource(it.first)} ${
                when (it.second) {
                    0 -> if (AppConfig.isWindows) "Ctrl V" else "⌘V"
                    1 -> if (AppConfig.isWindows) "Ctrl +" else "⌘+"
                    2 -> if (AppConfig.isWindows) "Ctrl -" else "⌘-"
                    3 -> if (AppConfig.isWindows) "Ctrl S" else "⌘S"
                    4 -> if (AppConfig.isWindows) "Ctrl Z" else "⌘Z"
                    5 -> if (AppConfig.isWindows) "Ctrl Shift Z" else "⌘⇧Z"
                    6 -> if (AppConfig.isWindows) "Ctrl E" else "⌘E"
                    else -> ""
                }
            }"
                Item(
                    text,
                    enabled = topBarCurrent.state.canDismiss(it.second),
                    onClick = {
                        topBarCurrent.state.dismiss(it.second)
                    }
                )
            }
        }
        CustomMenu(stringResource(Res.string.help)) {
            // Help items use Item's default enabled value of true, so they stay clickable even
            // while the app menu items are disabled.
            Item(
                stringResource(Res.string.connectUs),
                onClick = {
                    dialogStateOwner.showDialog(3)
                }
            )
            Item(
                stringResource(Res.string.feedback),
                onClick = {
                    dialogStateOwner.showDialog(2)
                }
            )
        }
    }
}

@Composable
internal fun MenuBarScope.CustomMenu(
    text: String,
    mnemonic: Char? = null,
    enabled: Boolean = true,
    content: @Composable MenuScope.() -> Unit
) {
    // mnemonic and enabled go straight to Menu, and the caller's items are composed after
    // DialogStateEffect.
    Menu(text, mnemonic, enabled) {
        DialogStateEffect()
        content()
    }
}

// Maps an edit action index to its platform keyboard shortcut (Ctrl on Windows, Cmd elsewhere).
internal fun keyShortcutFor(state: Int): KeyShortcut? {
    // AppConfig.isWindows decides the modifier: ctrl on Windows, meta otherwise. For example,
    // index 5 becomes Key.Z with shift plus that modifier. Indices 1 and 2 bind the numeric keypad
    // plus and minus keys. Any index outside 0–6 returns null.
    return if (AppConfig.isWindows) {
        when (state) {
            0 -> KeyShortcut(Key.V, ctrl = true)
            1 -> KeyShortcut(Key.NumPadAdd, ctrl = true)
            2 -> KeyShortcut(Key.NumPadSubtract, ctrl = true)
            3 -> KeyShortcut(Key.S, ctrl = true)
            4 -> KeyShortcut(Key.Z, ctrl = true)
            5 -> KeyShortcut(Key.Z, ctrl = true, shift = true)
            6 -> KeyShortcut(Key.E, ctrl = true)
            else -> null
        }
    } else {
        when (state) {
            0 -> KeyShortcut(Key.V, meta = true)
            1 -> KeyShortcut(Key.NumPadAdd, meta = true)
            2 -> KeyShortcut(Key.NumPadSubtract, meta = true)
            3 -> KeyShortcut(Key.S, meta = true)
            4 -> KeyShortcut(Key.Z, meta = true)
            5 -> KeyShortcut(Key.Z, meta = true, shift = true)
            6 -> KeyShortcut(Key.E, meta = true)
            else -> null
        }
    }
}
