/*
 * Binds keyboard shortcuts for zooming, saving, undo, redo, reset and paste to extension functions
 * on MainScreenState while the calling composable is in composition. registrationEditKeyShortcut
 * installs a PromptActionHandler as the top bar's delegate and registers the bindings inside a
 * DisposableEffect. On dispose it restores the earlier delegate and calls clear on the shortcut
 * manager. registrationShortcutKey binds each action to both the left and right modifier key, Ctrl
 * on Windows and Meta elsewhere. Every handler except paste first checks isShortcutKeysEnabled,
 * while paste runs only when no image source is loaded.
 */
package ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.input.key.Key
import app.imagesource.ImageSource
import app.shortcut.AppConfig
import app.shortcut.ShortcutManager
import app.shortcut.ShortcutManagerLocal.LocalShortcutManager as localShortcutManager
import ui.main.MainScreenState as ScaffoldState
import ui.main.locale.localToast
import utils.ClipboardPayload
import utils.ClipboardReader
import utils.log.Logger

@Composable
fun ScaffoldState.registrationEditKeyShortcut() {
    val topBarState = localToast.current.topBarState()
    val keyEventDetect = localShortcutManager.current
    // Keyed on the state, the top bar state and the manager, so if any of them changes the old
    // effect is disposed before the new one registers.
    DisposableEffect(this, topBarState, keyEventDetect) {
        // The current delegate is captured before it is replaced so that dispose can put it back
        // instead of leaving this screen's handler installed.
        val old = topBarState.getDelegate()
        Logger.debug("registrationEditKeyShortcut:old:$old")

        topBarState.setDelegate(PromptActionHandler(this@registrationEditKeyShortcut))
        Logger.debug("registrationEditKeyShortcut:new:$keyEventDetect")
        this@registrationEditKeyShortcut.registrationShortcutKey(keyEventDetect)
        object : DisposableEffectResult {
            override fun dispose() {
                topBarState.setDelegate(old)
                keyEventDetect.clear()
            }
        }
    }
}

// / 注册所有快捷键
fun ScaffoldState.registrationShortcutKey(keyEventDetect: ShortcutManager){
    // On Windows, zoom has two bindings for each modifier: the numpad keys and Equals or Minus.
    // The non-Windows branch binds zoom only to the numpad keys.
    if (AppConfig.isWindows) {
        //Windows【放大】
        keyEventDetect.bindCombo(Key.CtrlLeft, Key.NumPadAdd, true, this::enlargeImage)
        keyEventDetect.bindCombo(Key.CtrlRight, Key.NumPadAdd, true, this::enlargeImage)

        keyEventDetect.bindCombo(Key.CtrlLeft, Key.Equals, true, this::enlargeImage)
        keyEventDetect.bindCombo(Key.CtrlRight, Key.Equals, true, this::enlargeImage)

        //Windows【缩小】
        keyEventDetect.bindCombo(Key.CtrlLeft, Key.NumPadSubtract, true, this::reduceImage)
        keyEventDetect.bindCombo(Key.CtrlRight, Key.NumPadSubtract, true, this::reduceImage)

        keyEventDetect.bindCombo(Key.CtrlLeft, Key.Minus, true, this::reduceImage)
        keyEventDetect.bindCombo(Key.CtrlRight, Key.Minus, true, this::reduceImage)

        //Windows【保存】
        keyEventDetect.bind(Key.CtrlLeft, Key.S, this::saveImage)
        keyEventDetect.bind(Key.CtrlRight, Key.S, this::saveImage)

        //Windows【撤销】
        keyEventDetect.bind(Key.CtrlLeft, Key.Z, this::undoImage)
        keyEventDetect.bind(Key.CtrlRight, Key.Z, this::undoImage)

        //Windows【重做】
        keyEventDetect.bindThree(Key.CtrlLeft, Key.ShiftLeft, Key.Z, this::redoImage)
        keyEventDetect.bindThree(Key.CtrlRight, Key.ShiftRight, Key.Z, this::redoImage)

        //Windows【重置】
        keyEventDetect.bind(Key.CtrlLeft, Key.E, this::resetImage)
        keyEventDetect.bind(Key.CtrlRight, Key.E, this::resetImage)

        // Windows【粘贴】
        keyEventDetect.bind(Key.CtrlLeft, Key.V, this::paste)
        keyEventDetect.bind(Key.CtrlRight, Key.V, this::paste)

    } else {
        //Mac【放大】
        keyEventDetect.bindCombo(Key.MetaLeft, Key.NumPadAdd, true, this::enlargeImage)
        keyEventDetect.bindCombo(Key.MetaRight, Key.NumPadAdd, true, this::enlargeImage)

        keyEventDetect.bindCombo(Key.MetaLeft, Key.NumPadSubtract, true, this::reduceImage)
        keyEventDetect.bindCombo(Key.MetaRight, Key.NumPadSubtract, true, this::reduceImage)

        //Mac【保存】
        keyEventDetect.bind(Key.MetaLeft, Key.S, this::saveImage)
        keyEventDetect.bind(Key.MetaRight, Key.S, this::saveImage)

        //Mac 【撤销】
        keyEventDetect.bind(Key.MetaLeft, Key.Z, this::undoImage)
        keyEventDetect.bind(Key.MetaRight, Key.Z, this::undoImage)

        //Mac【重做】
        keyEventDetect.bindThree(Key.MetaLeft, Key.ShiftLeft, Key.Z, this::redoImage)
        keyEventDetect.bindThree(Key.MetaRight, Key.ShiftRight, Key.Z, this::redoImage)

        //Mac【重置】
        keyEventDetect.bind(Key.MetaLeft, Key.E, this::resetImage)
        keyEventDetect.bind(Key.MetaRight, Key.E, this::resetImage)

        //mac【粘贴】
        keyEventDetect.bind(Key.MetaLeft, Key.V, this::paste)
        keyEventDetect.bind(Key.MetaRight, Key.V, this::paste)

    }
}

/**
 * Shortcuts act only when an image source exists and isAnyDialogShown() is false; with no source they
 * do nothing.
 */
private fun ScaffoldState.isShortcutKeysEnabled() : Boolean{
    // With an image loaded and no dialog shown this returns true. With an image loaded but a
    // dialog open, or with no image at all, it returns false.
    if(!hasImageSource.value){
        return false
    }
    if(!isAnyDialogShown()){
        return true
    }
    return false

}

fun ScaffoldState.paste(keys: Array<Key>){
    // This is the inverse of isShortcutKeysEnabled. Paste loads an image only into an empty editor
    // with no dialog open, so it never replaces an image that is already shown.
    if(!hasImageSource.value && !isAnyDialogShown()){
        when(val clipboard =  ClipboardReader.readClipboardImage()) {
                is ClipboardPayload.File -> {
                    // Only a clipboard file payload is used, and it is loaded by its absolute
                    // path. Any other payload type falls into the empty else branch and is
                    // ignored.
                    setImageSource(
                        ImageSource.fromPath(
                            clipboard.file.absolutePath
                        )
                    )
                }
                else -> {
                }
            }
        }
}

fun ScaffoldState.enlargeImage(keys: Array<Key>) {
    if(isShortcutKeysEnabled()){
        // Zooms in by a fixed step of 5. reduceImage zooms out by the same 5, so one enlarge
        // followed by one reduce passes equal steps in each direction.
        zoomIn(5)
    }
}

fun ScaffoldState.reduceImage(keys: Array<Key>)  {
    if(isShortcutKeysEnabled()){
        zoomOut(5)
    }
}

fun ScaffoldState.saveImage(keys: Array<Key>)  {
    if(isShortcutKeysEnabled()){
        // The save, undo, redo and reset handlers all go straight to editorState once the enabled
        // check passes.
        editorState.save()
    }
}

fun ScaffoldState.undoImage(keys: Array<Key>)  {
    if(isShortcutKeysEnabled()){
        editorState.undo()
    }
}
 fun ScaffoldState.redoImage(keys: Array<Key>)  {
    if(isShortcutKeysEnabled()){
        editorState.redo()
    }
}

fun ScaffoldState.resetImage(keys: Array<Key>)  {
    if(isShortcutKeysEnabled()){
        editorState.reset()
    }
}
