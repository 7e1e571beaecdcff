package ui.main.dialog

/**
 * Supplies the DialogState2 that the showDialog extension drives.
 */
interface DialogHolder {
    val dialogState: DialogState2
}
