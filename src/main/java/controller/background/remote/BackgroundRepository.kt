/*
 * Keeps a region's background categories and their item lists in the local database in step with
 * the cloud API. requestBackgroundNameListAsync compares stored category rows with fetched ones by
 * className, deletes categories the API no longer returns, inserts new ones and refreshes those
 * whose updateTime changed. Each inserted or refreshed category calls
 * requestBackgroundBeanListAsync, which fetches that category's items and inserts them. The
 * returned list is read back from the database rather than taken from the API response.
 */
package controller.background.remote

import com.ralbenex.photoretouch.database.AppDatabase
import com.ralbenex.photoretouch.database.BackgroundTable
import com.ralbenex.photoretouch.database.GetBackgroundIdTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.log.Logger
import utils.net.api.CloudApi

class BackgroundRepository(
    private val database: AppDatabase,
    private val api: CloudApi,
    private val region: String
) {

    suspend fun requestBackgroundNameListAsync(): List<GetBackgroundIdTable> {
        // Only the exact region "domestic" gives 1; any other region gives 0, and this flag is
        // both the query filter and the value forced onto every fetched row below.
        val isDomestic = if (region == "domestic") 1 else 0
        val backgroundTableQueries = database.backgroundDao()

        val databaseList = backgroundTableQueries.queryIds(isDomestic).executeAsList()
        val releaseData = api.fetchBackgroundClasses("photoretouch", region).await().data.map { table ->
            if (table.isDomestic != isDomestic)
                table.copy(
                    isDomestic = isDomestic
                )
            else
                table
        }

        // When stored rows exist but the API returns an empty list, nothing is deleted or changed.
        if (databaseList.isNotEmpty()) {
            if (releaseData.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    database.transaction {
                        try {
                            // Both maps are keyed by className; if the API repeats a className,
                            // associateBy keeps the last row.
                            val dbMap = databaseList.associateBy { it.className }
                            val releaseMap = releaseData.associateBy { it.className }

                            // delete not exist in release
                            databaseList.filter { !releaseMap.containsKey(it.className) }.forEach {
                                // A vanished category loses both its category row and all its item
                                // rows.
                                database.backgroundDao().deleteBackgroundInfo(it.className, it.isDomestic)
                                database.backgroundDao().deleteBackgroundBean(it.className, it.isDomestic)
                            }

                            releaseData.forEach {
                                val old = dbMap[it.className]
                                if (null == old) {
                                    database.backgroundDao().insert(it)

                                    requestBackgroundBeanListAsync(it.className)
                                } else if (old.updateTime != it.updateTime) {
                                    // Old items are cleared before refetching, so items the API
                                    // dropped from a changed category do not remain.
                                    database.backgroundDao().deleteBackgroundBean(it.className, it.isDomestic)
                                    database.backgroundDao().updateBackgroundInfo(
                                        names = it.names,
                                        classNameUrl = it.classNameUrl,
                                        updateTime = it.updateTime,
                                        className = it.className,
                                        isDomestic = it.isDomestic
                                    )

                                    requestBackgroundBeanListAsync(it.className)
                                }
                            }
                        } catch (e: Exception) {
                            Logger.error(e)
                            // Rethrown after logging so the failure leaves the transaction and
                            // reaches the caller.
                            throw e
                        }
                    }
                }
            }
        } else {
            // With an empty table, release rows are inserted and their bean lists requested.
            database.transaction {
                releaseData.forEach {
                    database.backgroundDao().insert(it)

                    requestBackgroundBeanListAsync(it.className)
                }
            }
        }

        // Reads the table again so the caller gets the stored state after any inserts, updates or
        // deletes.
        return backgroundTableQueries.queryIds(isDomestic).executeAsList()
    }

    suspend fun requestBackgroundBeanListAsync(items: String) {
        withContext(Dispatchers.IO) {
            // Each entry of the response data holds a list of items, and every item is tagged with
            // the requested category name as its type.
            api.fetchBackgroundInfo("photoretouch", region, items).await().data.forEach {
                it.value.onEach { data ->
                    data.type = items
                    data.isDomestic = region == "domestic"
                }.map {
                    // Arguments are positional, so their order must match BackgroundTable's
                    // parameters; the lock and region booleans are stored as 1 or 0.
                    BackgroundTable(
                        it.id,
                        it.small,
                        it.big,
                        it.viewNum,
                        if (it.isLock) 1 else 0,
                        if (it.isDomestic) 1 else 0,
                        items,
                        it.order
                    )
                }.let { list ->

                    list.forEach {
                        database.backgroundDao().insertBackground(it)
                    }
                }
            }
        }
    }
}
