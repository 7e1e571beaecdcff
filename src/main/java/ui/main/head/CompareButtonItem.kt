/*
 * Lazy-list item that draws the compare control; both suppliers are called on every composition,
 * and the control is enabled only when both return true.
 */
package ui.main.head

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class CompareButtonItem(
    private val isComparableEnabled: () -> Boolean,
    private val hasImage: () -> Boolean,
    private val onCompare: (Boolean) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        CompareItem(
            enabled = isComparableEnabled() && hasImage(),
            onCompare = onCompare
        )
    }
}
