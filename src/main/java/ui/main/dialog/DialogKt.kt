package ui.main.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import app.startup.LanguageManager
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.drop

/**
 * A static local with no default, so reading it without a provided holder throws.
 */
val LocalDialog =
    staticCompositionLocalOf<DialogHolder> { throw IllegalStateException("A is not initialized") }

fun DialogHolder.showDialog(type: Int) {
    this.dialogState.showDialog(type)
}

// Whether the app may exit: without an edit listener there is nothing to check.
suspend fun DialogHolder.confirmExit(): Boolean = dialogState.getEditChangeListener()?.onEditChange() != false

// The same for the composition this is called in, such as a menu bar's.
@Composable
fun DialogStateEffect() {
    val composition = currentComposer.composition
    LaunchedEffect(composition) { composition.DialogStateEffect() }
}

// Recomposes everything whenever the language changes, skipping the current value.
suspend fun ControlledComposition.DialogStateEffect() {
    // conflate drops intermediate changes while invalidateAll runs.
    LanguageManager.getInstance().languageFlow.drop(1).conflate().collect {
        this.invalidateAll()
    }
}
