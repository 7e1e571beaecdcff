/*
 * Wraps an upstream flow of id lists so that collecting it emits each list paired with its
 * background groups, built by a BackgroundListCollector.
 */
package controller.background

import com.ralbenex.photoretouch.database.GetBackgroundIdTable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class BackgroundListFlow(
    private val upstream: Flow<List<GetBackgroundIdTable>>
) : Flow<Pair<List<GetBackgroundIdTable>, List<BackgroundGroupBean>>> {
    override suspend fun collect(collector: FlowCollector<Pair<List<GetBackgroundIdTable>, List<BackgroundGroupBean>>>) {
        upstream.collect(BackgroundListCollector<Any?>(collector))
    }
}
