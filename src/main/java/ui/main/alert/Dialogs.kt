/*
 * Prebuilt alerts as extensions on DialogStateOwner, each made through the owner's DialogState
 * from string resources, with back-press and outside-click dismissal turned off. The suspending
 * helpers wait until the alert closes and treat a result of 1 (confirm) as true. When the owner
 * has no dialog state, nothing is shown, and the Boolean helpers return true. showSaveFailed shows
 * its alert without waiting for it to close.
 */
package ui.main.alert

import androidx.compose.runtime.staticCompositionLocalOf
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.application
import com.ralbenex.photoretouch.resources.comeAgainTomorrow
import com.ralbenex.photoretouch.resources.discarded
import com.ralbenex.photoretouch.resources.effectNoFree
import com.ralbenex.photoretouch.resources.notApply
import com.ralbenex.photoretouch.resources.quitApply
import com.ralbenex.photoretouch.resources.quitApplyTip
import com.ralbenex.photoretouch.resources.quitEditText
import com.ralbenex.photoretouch.resources.quitEditTipText
import com.ralbenex.photoretouch.resources.saveFail
import com.ralbenex.photoretouch.resources.saveSuccess
import com.ralbenex.photoretouch.resources.selectNewPhoto
import org.jetbrains.compose.resources.getString

/**
 * Has no default, so reading it without a provider throws.
 */
val localAlertState = staticCompositionLocalOf<AlertDialog> {
    error("No AlertDialogStateOwner provided")
}

/**
 * True means the user confirmed discarding; cancel() or any other dismissal gives false.
 */
suspend fun DialogStateOwner.showSecondConfirmWithResult(): Boolean {
    val alert = dialogState2 ?: return true
    return alert.createBuilder().apply {
        setTitle(Res.string.quitEditText)
        setContent(Res.string.quitEditTipText)
        setConfirm(Res.string.discarded)

        setDismissOnBackPress(false)
        setDismissOnClickOutside(false)
    }.awaitResult() == 1
}

suspend fun DialogStateOwner.showApplyConfirmWithResult(): Boolean {
    val alert = dialogState2 ?: return true
    return alert.createBuilder().apply {
        setTitle(Res.string.quitApply)
        setContent(Res.string.quitApplyTip)
        setConfirm(Res.string.application)
        setCancel(Res.string.notApply)

        setDismissOnBackPress(false)
        setDismissOnClickOutside(false)
    }.awaitResult() == 1
}

/**
 * Only a cancel label is set; true comes only from confirm() or a missing dialog state, and
 * cancel() gives false.
 */
suspend fun DialogStateOwner.showSaveSuccess(): Boolean {
    val alert = dialogState2 ?: return true
    return alert.createBuilder().apply {
        setContent(Res.string.saveSuccess)
        setCancel(Res.string.selectNewPhoto)

        setDismissOnBackPress(false)
        setDismissOnClickOutside(false)
    }.awaitResult() == 1
}

/**
 * Not suspending: build() shows the alert and returns at once, and the result is never read.
 */
fun DialogStateOwner.showSaveFailed() {
    val alert = dialogState2 ?: return
    alert.createBuilder().apply {
        setContent(Res.string.saveFail)

        setDismissOnBackPress(false)
        setDismissOnClickOutside(false)

        withoutCancel()
    }.build()
}

suspend fun DialogStateOwner.showNoFreeInpaint(name: String, totalFreeTimes: Int) {
    val alert = dialogState2 ?: return
    // The message is formatted with name and totalFreeTimes before building, and this resource
    // lookup is the reason the function suspends.
    val content = getString(Res.string.effectNoFree, name, totalFreeTimes)
    // The result is awaited only to suspend until the alert closes; its value is dropped.
    alert.createBuilder().apply {
        setContentText(content)

        setDismissOnBackPress(false)
        setDismissOnClickOutside(false)
        withoutCancel()
        setConfirm(Res.string.comeAgainTomorrow)
    }.awaitResult()
}
