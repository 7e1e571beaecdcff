/*
 * Turns a Compose State into a debounced value published through a produceState scope.
 */
package ui.main.head

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.debounce

internal suspend operator fun <T> DebouncedStateProducer<T>.invoke(scope: ProduceStateScope<T>) {
    // With timeout 300, changes at 0, 100 and 200 ms publish only the 200 ms value, at 500 ms;
    // collect suspends until the producing coroutine is cancelled.
    snapshotFlow { valueState.value }
        .debounce(timeout)
        .collect { scope.value = it }
}

internal class DebouncedStateProducer<T>(
    val timeout: Long,
    val valueState: State<T>,
)
