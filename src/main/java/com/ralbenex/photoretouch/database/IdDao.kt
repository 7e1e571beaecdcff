package com.ralbenex.photoretouch.database

import app.cash.sqldelight.db.SqlDriver

/** The one-time import's queries: how many groups are stored, and inserts. */
class IdDao(driver: SqlDriver) : Dao(driver) {

    fun countBackgroundIds() = query("GetBackgroundIdTable", "SELECT COUNT(*) FROM GetBackgroundIdTable") { it.getLong(0)!! }

    fun insertBackgroundId(bean: GetBackgroundIdTable) = insertGroup(bean)
}
