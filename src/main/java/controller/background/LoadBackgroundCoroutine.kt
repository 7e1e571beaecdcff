package controller.background

import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.noNetWork
import com.ralbenex.photoretouch.database.BackgroundTable
import org.jetbrains.compose.resources.getString
import ui.main.toast.ErrorDialogHost
import utils.NetworkUtil

private class LoadBackgroundCoroutine(
    private val owner: BackgroundController,
    private val target: BackgroundTable,
) {
    /**
     * Once the painter and source checks pass, every outcome, success or failure, raises progress
     * exactly once.
     */
    suspend fun run() {
        val painter = owner.painter ?: return
        val background = owner.source.value ?: return

        // Offline is reported without trying the download.
        if (!NetworkUtil.hasNetworkConnection()) {
            reportNoNetwork(owner)
            return
        }

        val image = owner.loadFromHttp(target.big)
        // A null download result is reported the same way as having no network.
        if (image != null) {
            painter.setBackgroundFromUrl(image, target.big)
            // The entry is marked selected only after its image has loaded.
            owner.selectedBackground.value = target
            val rotation = painter.imageRect?.rotation ?: 0f
            with(owner) {
                applyPainter(
                    pendingColor = image,
                    painter = painter,
                    background = background,
                    rotate = rotation
                )
            }
            owner.panelState.loading.value = true
            owner.notifyChanged()

            owner.progress.value += 1

            return
        }
        reportNoNetwork(owner)
    }

    /**
     * Shows the no-network text, notifies, and still counts the attempt in progress.
     */
    private suspend fun reportNoNetwork(host: ErrorDialogHost) {
        val message = getString(Res.string.noNetWork)

        host.showText(message)

        owner.notifyChanged()

        owner.progress.value += 1
    }
}
