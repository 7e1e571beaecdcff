/*
 * Turns each emitted list of background id entries into groups by loading, for each entry, the
 * stored backgrounds matching its domestic flag and class name, then emits the id list and the
 * groups downstream as one pair.
 */
package controller.background

import com.ralbenex.photoretouch.database.BackgroundRepository
import com.ralbenex.photoretouch.database.GetBackgroundIdTable
import kotlinx.coroutines.flow.FlowCollector

public class BackgroundListCollector<T>(
    private val downstream: FlowCollector<Pair<List<GetBackgroundIdTable>, List<BackgroundGroupBean>>>
) : FlowCollector<List<GetBackgroundIdTable>> {
    override suspend fun emit(value: List<GetBackgroundIdTable>) {
        val idList = value
        // Each id entry becomes a group holding the backgrounds stored for its class
        val list = idList.map { table ->
            val dbState = BackgroundRepository.getDatabase()
            // Runs one query per entry, so an empty id list emits an empty group list.
            val backList = dbState
                .backgroundDao()
                .findBackgrounds(table.isDomestic, table.className)
                .executeAsList()
            BackgroundGroupBean(table.className, table.names, backList)
        }
        downstream.emit(idList to list)
    }
}
