/*
 * Feeds a produceState scope with a cache label by watching the cache value and the dialog text
 * and passing each new pair to StateCollector.
 */
package ui.main.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.snapshotFlow

internal class CacheStateProducer(
    private val cache: MutableState<String>,
    private val retouchDialogState: RetouchDialogState
) {
    suspend operator fun ProduceStateScope<String>.invoke() {
        snapshotFlow {
            // Both states are read here, so a change to either re-emits the pair.
            cache.value to retouchDialogState.getDialogText().value
        }.collect(StateCollector(this))
    }
}
