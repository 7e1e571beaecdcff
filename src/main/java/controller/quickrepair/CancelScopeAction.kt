/*
 * Wraps a coroutine scope as a no-argument callback that cancels it.
 */
package controller.quickrepair

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class CancelScopeAction(
	private val coroutineScope: CoroutineScope,
) : () -> Unit {
	override fun invoke() = coroutineScope.cancel()
}
