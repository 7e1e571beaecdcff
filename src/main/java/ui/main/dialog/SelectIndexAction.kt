/*
 * Selects this string resource by writing it into the shared state; calling it twice leaves the
 * same value.
 */
package ui.main.dialog

import androidx.compose.runtime.MutableState
import org.jetbrains.compose.resources.StringResource

internal class SelectIndexAction(private val currentIndex: MutableState<StringResource>, private val item: StringResource) : () -> Unit {
  override fun invoke() {
    currentIndex.value = item
  }
}
