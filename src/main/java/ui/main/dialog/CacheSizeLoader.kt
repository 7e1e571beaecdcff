/*
 * Builds the cache-clear confirmation text from the localized template and the current cache size.
 */
package ui.main.dialog

import androidx.compose.runtime.MutableState
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.cacheClearConfirm
import org.jetbrains.compose.resources.getString

private class CacheSizeLoader(
  private val cacheText: MutableState<String>,
  private val cache: MutableState<String>,
) {
  suspend operator fun invoke() {
    // The cache value must already hold the size string, because it is formatted into the
    // template's placeholder.
    cacheText.value = getString(Res.string.cacheClearConfirm).format(cache.value)
  }
}
