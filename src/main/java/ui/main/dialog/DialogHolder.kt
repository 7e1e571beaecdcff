package ui.main.dialog

/**
 * Supplies the RetouchDialogState that the showDialog extension drives.
 */
interface DialogHolder {
    val dialogState: RetouchDialogState
}
