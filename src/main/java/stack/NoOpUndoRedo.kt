/*
 * Supplies an undo/redo controller that does nothing: every flag reads false, undo, redo, commit
 * and reset return at once, and the history size is zero.
 */
package stack

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

object NoOpUndoRedo : UndoRedoController {
    private val falseValue = ImmutableState(false)


    override val canUndo: State<Boolean> = falseValue
    override val canRedo: State<Boolean> = falseValue
    override val busy: State<Boolean> = falseValue
    override val pending: State<Boolean> = falseValue
    /**
     * Unlike the other flags this is a mutable state, but setEnabled ignores its argument, so it
     * stays false.
     */
    override val enabled: State<Boolean> = mutableStateOf(false)

    override suspend fun undo() {}
    override suspend fun redo() {}
    override suspend fun commit() {}
    override fun setEnabled(isComparable: Boolean) {}
    override val historySize: Int
        get() = 0
    override fun reset() {}
}
