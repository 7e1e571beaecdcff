package ui.main.alert

interface DialogStateOwner {
    /**
     * Null makes the alert helpers skip the dialog entirely.
     */
    fun getDialogState2(): DialogState?
}
