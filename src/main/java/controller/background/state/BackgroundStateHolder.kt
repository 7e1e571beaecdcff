/*
 * Satisfies the UndoRedoController contract for a background without keeping any history: undo,
 * redo, commit and reset do nothing, historySize is zero, and setEnabled is the only call with an
 * effect, which it passes on to the controller's renderer.
 */
package controller.background.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import controller.background.BackgroundController
import stack.ImmutableState
import stack.UndoRedoController

class BackgroundStateHolder(private val contentOwner: BackgroundController) : UndoRedoController {
    /**
     * One shared false flag backs canUndo, canRedo and busy, so all three always read false.
     */
    private val flagSource = ImmutableState(false)
    private val visibleState: State<Boolean> = flagSource
    private val hoverState: State<Boolean> = flagSource
    private val activeState: State<Boolean> = flagSource
    /**
     * This class never writes it; it backs pending and starts false.
     */
    val enabledState: MutableState<Boolean> = mutableStateOf(false)
    private var pressedState: State<Boolean> = mutableStateOf(true)

    override val canUndo: State<Boolean>
        get() = visibleState
    override val canRedo: State<Boolean>
        get() = hoverState
    override suspend fun commit() {
     }
    override fun setEnabled(isComparable: Boolean) {
        // The flag switches the renderer's detail mode, while enabled keeps reading true.
        contentOwner.render.setDetailMode(isComparable)
    }
    override val pending: State<Boolean> get() = enabledState
    override val busy: State<Boolean>
        get() = activeState
    override suspend fun undo() {
     }
    override suspend fun redo() {
     }
    override val enabled: State<Boolean>
        get() = pressedState
    override fun reset() {
     }
    override val historySize: Int
        get() = 0
}
