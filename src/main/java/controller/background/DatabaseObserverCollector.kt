/*
 * Mirrors the database flow into the owner's two lists. Both are cleared before refilling, so each
 * emission fully replaces the old contents and leaves no duplicates.
 */
package controller.background

import com.ralbenex.photoretouch.database.GetBackgroundIdTable
import kotlinx.coroutines.flow.FlowCollector

/** 每次发射时用新数据替换两个列表。 */
internal class DatabaseObserverCollector(
    private val owner: BackgroundController,
) : FlowCollector<Pair<List<GetBackgroundIdTable>, List<BackgroundGroupBean>>> {
    override suspend fun emit(value: Pair<List<GetBackgroundIdTable>, List<BackgroundGroupBean>>) {
        owner.backgroundIds.clear()
        owner.groups.clear()
        owner.backgroundIds.addAll(value.first)
        owner.groups.addAll(value.second)
    }
}
