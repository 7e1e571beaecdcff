package com.ralbenex.photoretouch.database

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/** The background database as the default import and the panel reach it. */
object BackgroundRepository {

    @JvmStatic
    fun provisionDB(): AppDatabase = DatabaseProvider.open()

    @JvmStatic
    fun getDatabase(): AppDatabase = DatabaseProvider.open()

    /** The stored groups of a region ("domestic" or another), again after each change. */
    @JvmStatic
    fun observeIds(region: String): Flow<List<GetBackgroundIdTable>> =
        getDatabase().backgroundDao().queryIds(if (region == "domestic") 1 else 0).asFlow().mapToList(Dispatchers.IO)
}
