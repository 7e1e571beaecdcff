/*
 * Contract for save sources: an optional dialog state plus a suspending builder of the input data.
 */
package ui.main.dialog.save

interface Saveable {
    val state: SaveDialogState?
    suspend fun buildSaveData(): SaveInputData?
}
