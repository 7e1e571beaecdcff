package stack

import androidx.compose.runtime.mutableStateOf
import app.shortcut.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.LinkedList
import java.util.function.Function

open class UndoRedoStack<T> {
    /**
     * LinkedList push and pop work at the head, so the head of each stack is the most recent
     * entry.
     */
    val undoStack = LinkedList<T>()
    val redoStack = LinkedList<T>()

    val canRedo = mutableStateOf(false)
    val canUndo = mutableStateOf(false)

    suspend fun undo(action: suspend (T) -> T) {
        transfer(undoStack, redoStack, action)
    }

    suspend fun redo(action: suspend (T) -> T) {
        transfer(redoStack, undoStack, action)
    }



    /**
     * Empties both the undo and the redo stack on the IO dispatcher, passing each removed
     * item of a stack to [action] until it returns `false`.
     *
     * @param action Called for each removed item; returning `false` skips the rest of that stack.
     */
    suspend fun clearIfAllMatch(action: Function<T, Boolean>) {
        withContext(Dispatchers.IO) {
            drainIfAllMatch(undoStack, action)
            drainIfAllMatch(redoStack, action)
        }
        updateFlags()
    }


    /**
     * Unlike push, each removed redo entry is passed to action, and the IO switch happens only
     * when there is something to drain.
     */
    suspend fun pushAndPrune(value: T, action: Function<T, Boolean>) {
        undoStack.push(value)
        if (redoStack.isNotEmpty()) {
            withContext(Dispatchers.IO) {
                drainIfAllMatch(redoStack, action)
            }
        }
        updateFlags()
    }

    fun push(value: T) {
        undoStack.push(value)
        redoStack.clear()
        updateFlags()
    }

    /**
     * The item leaves fromList before action runs, and action's result, not the item, lands on
     * toList.
     */
    private suspend fun transfer(fromList: LinkedList<T>, toList: LinkedList<T>, action: suspend (T) -> T) {
        if (fromList.isEmpty()) return
        val item = fromList.pop()
        try {
            val result = withContext(Dispatchers.IO) { action(item) }
            toList.push(result)
        } catch (e: Exception) {
            fromList.push(item)
            AppConfig.printError(e)
        }
        updateFlags()
    }

    // Clears the list first, then hands the removed items to the action until it returns false.
    protected fun drainIfAllMatch(list: LinkedList<T>, action: Function<T, Boolean>): Boolean {
        try {
            val items = list.toList()
            list.clear()
            for (item in items) {
                if (!action.apply(item)) {
                    return false
                }
            }
            return true
        } catch (e: Exception){
            AppConfig.printError(e)
        }
        return true
    }


    /**
     * Runs after every change to either stack so the Compose flags match it.
     */
    private fun updateFlags() {
        canUndo.value = undoStack.isNotEmpty()
        canRedo.value = redoStack.isNotEmpty()
    }
}
