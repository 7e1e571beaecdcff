/*
 * Keeps the state behind the retouch dialogs: the current dialog type, a language-backed text, a
 * settings text, an edit-change listener and a menu-bar enable source. showDialog records the type
 * and then calls show(), and onDismiss puts the type back to -1. DialogKt's confirmExit asks the
 * stored listener whether the app may exit.
 */
package ui.main.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import app.startup.LanguageManager

class RetouchDialogState : DialogState() {
    /**
     * -1 means no dialog type; it is both the starting value and the value onDismiss restores.
     */
    private val dialogType = mutableStateOf(-1)
    /**
     * Holds the same state object that LanguageManager exposes.
     */
    private val dialogText: MutableState<String> = LanguageManager.getInstance().languageState
    /**
     * Only one listener is kept, so each call to setEditChangeListener replaces the previous one.
     */
    private var editChangeListener: EditChangeListener? = null

    fun getDialogText() = dialogText

    // Text that, when not empty, the settings dialog shows in place of the cache size.
    private val text = mutableStateOf("")
    fun loadText() = text.value
    fun updateText(value: String) {
        text.value = value
    }

    override fun onDismiss() {
        dialogType.value = -1
    }

    fun showDialog(type: Int) {
        // The type is set first, so it is already in place when show() runs.
        dialogType.value = type
        show()
    }

    fun getDialogType() = dialogType.value


    fun setEditChangeListener(listener: EditChangeListener) {
        editChangeListener = listener
    }

    fun getEditChangeListener(): EditChangeListener? {
        return editChangeListener
    }

    private val menuBarEnableState = mutableStateOf<MenuBarEnableState?>(null)

    @JvmName("setMenuEnableState")
    fun setMenuBarEnableState(state: MenuBarEnableState) {
        menuBarEnableState.value = state
    }


    // Enabled unless a state has been set that reports otherwise.
    @Stable
    fun isMenuBarEnabled(): Boolean {
        return menuBarEnableState.value?.isEnabled ?: true
    }

    interface EditChangeListener {
        suspend fun onEditChange(): Boolean
    }

    interface MenuBarEnableState {
        val isEnabled: Boolean
    }

}
