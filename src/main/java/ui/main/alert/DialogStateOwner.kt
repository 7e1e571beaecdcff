/*
 * Exposes an optional alert state, and the Dialogs helpers skip the alert when it is null.
 */
package ui.main.alert

interface DialogStateOwner {
    val dialogState2: DialogState?
}
