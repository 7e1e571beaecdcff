/*
 * Switches the app language to the chosen pair's second element from a coroutine, so a click
 * handler returns without waiting for the change.
 */
package ui.main.dialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.startup.LanguageManager

internal class ApplyLanguageAction(
  private val scope: CoroutineScope,
  private val appLanguage: LanguageManager,
  private val selectedPair: Pair<String, String>,
) : () -> Unit {
  override fun invoke() {
    scope.launch {
      appLanguage.setLanguage(selectedPair.second)
    }
  }
}
