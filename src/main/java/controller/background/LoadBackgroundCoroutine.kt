/*
 * Downloads the big image of a chosen background entry, applies it to the painter and marks that
 * entry selected. A missing connection and a failed download both show the no-network text. Every
 * path past the painter checks increments progress exactly once.
 */
package controller.background

import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.noNetWork
import com.ralbenex.photoretouch.database.BackgroundTable
import org.jetbrains.compose.resources.getString
import ui.main.toast.ErrorDialogHost
import utils.NetworkUtil

internal class LoadBackgroundCoroutine(
    private val owner: BackgroundController,
    private val target: BackgroundTable,
) {
    suspend fun run() {
        val painter = owner.painter ?: return
        val background = owner.render.currentPainter ?: return

        if (!NetworkUtil.hasNetworkConnection()) {
            reportNoNetwork(owner)
            return
        }

        val image = owner.loadFromHttp(target.big)
        // A null result from loadFromHttp counts as a failed download and falls through to the
        // same no-network report.
        if (image != null) {
            painter.setBackgroundFromUrl(image, target.big)
            owner.selectedBackground.value = target
            val rotation = painter.transformBox?.rotation ?: 0f
            with(owner) {
                pre(image, painter, background, rotation)
            }
            owner.loadingState.enabledState.value = true
            owner.invalidate()

            owner.progress.value += 1

            return
        }
        reportNoNetwork(owner)
    }

    /**
     * The owner is passed as the host. Besides showing the text, this also redraws and increments
     * progress, repeating the success path's final steps.
     */
    private suspend fun reportNoNetwork(host: ErrorDialogHost) {
        val message = getString(Res.string.noNetWork)

        host.showText(message)

        owner.invalidate()

        owner.progress.value += 1
    }
}
