package ui.main.load

/**
 * Type held by dialogStateLocal; each implementer exposes one LoadingDialogState.
 */
interface LoadingDialogStateOwner {
    val dialogState: LoadingDialogState
}
