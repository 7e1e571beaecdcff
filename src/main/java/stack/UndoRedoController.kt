/*
 * Declares the observable Compose State flags and the suspending undo, redo and commit actions
 * that an undo/redo controller exposes.
 */
package stack

import androidx.compose.runtime.State

interface UndoRedoController {
    val canUndo: State<Boolean>
    val canRedo: State<Boolean>
    val busy: State<Boolean>
    val pending: State<Boolean>

    val enabled: State<Boolean>

    suspend fun undo()
    suspend fun redo()
    suspend fun commit()

    fun setEnabled(isComparable: Boolean)

    val historySize: Int

    fun reset()
}
