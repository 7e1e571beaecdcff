/*
 * Turns each collected pair into the cache label written to the produceState scope.
 */
package ui.main.dialog

import androidx.compose.runtime.ProduceStateScope
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.clearCache
import kotlinx.coroutines.flow.FlowCollector
import org.jetbrains.compose.resources.getString

internal class StateCollector(
    private val scope: ProduceStateScope<String>
) : FlowCollector<Pair<String, String>> {
    override suspend fun emit(value: Pair<String, String>) {
        // The label is the clearCache string followed by the first value in parentheses, so a
        // first value of 12MB gives that text then (12MB); the second value is not used.
        scope.value = "${getString(Res.string.clearCache)}(${value.first})"
    }
}
