/*
 * Shows a zero cache size when the remote clear-after-restart flag is set.
 */
package ui.main.dialog

import androidx.compose.runtime.MutableState
import utils.RemoteConfig

private class CacheResetTask(private val cache: MutableState<String>) {
  suspend operator fun invoke() {
    if (RemoteConfig.getClearCacheAfterRestart()) {
      cache.value = "0.00B"
    }
  }
}
