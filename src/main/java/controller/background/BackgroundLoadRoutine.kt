/*
 * Observes background ids for a region, groups each list with its stored backgrounds on the IO
 * dispatcher, and hands the pairs to the owner's collector until the flow ends.
 */
package controller.background

import com.ralbenex.photoretouch.database.BackgroundRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal class BackgroundLoadRoutine(
    private val region: String,
    private val owner: BackgroundController,
) {
    suspend fun run() {
        val flow = BackgroundRepository.observeIds(region)
        val state = flow
            .conflate()
            .onStart {
                DatabaseObserverStart(owner, region).run()
            }
        val dedup = BackgroundListFlow(state)
        val result = dedup
            .flowOn(Dispatchers.IO)
            .onCompletion { DatabaseObserverError(owner).run() }
        result.collect(DatabaseObserverCollector(owner))
    }
}
