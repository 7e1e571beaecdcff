/*
 * Handles the clear-cache confirmation: it marks the cache for clearing on the next restart, shows
 * a success toast, and closes the dialog.
 */
package ui.main.dialog

import androidx.compose.runtime.MutableState
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.clearSuccessTip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.main.toast.ToastHolder
import utils.RemoteConfig

private class ClearCacheAction(
  private val scope: CoroutineScope,
  private val toastState: ToastHolder,
  private val cache: MutableState<String>,
  private val showDialog: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    scope.launch {
      // The flag is written first, so the "0.00B" shown next matches what CacheResetTask shows
      // after a restart while the flag is still set.
      RemoteConfig.setClearCacheAfterRestart(true)
      toastState.showRes(Res.string.clearSuccessTip, true)
      cache.value = "0.00B"
      showDialog.value = false
    }
  }
}
