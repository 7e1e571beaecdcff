/*
 * Base for the DAOs. Each write runs one statement and then notifies its table's listeners, and
 * each query returns a TableQuery bound to a table name. Both inserts use INSERT OR REPLACE, so a
 * row with the same primary key is overwritten.
 */
package com.ralbenex.photoretouch.database

import app.cash.sqldelight.BaseTransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/** Queries on the background tables; a write tells the table's queries once the enclosing transaction ends. */
abstract class Dao(driver: SqlDriver) : BaseTransacterImpl(driver) {

    protected fun write(table: String, sql: String, vararg args: Any) {
        // Arguments are bound by position, so they must follow the order of the ? marks in sql.
        driver.execute(null, sql, args.size) { bindAll(args.toList()) }
        // The emitted table name is what TableQuery listeners register under, so every query on
        // that table runs again.
        notifyQueries(sql.hashCode()) { emit -> emit(table) }
    }

    protected fun <T : Any> query(table: String, sql: String, vararg args: Any, mapper: (SqlCursor) -> T) =
        TableQuery(driver, table, sql, args.toList(), mapper)

    fun insertBackground(bean: BackgroundTable) = write(
        "BackgroundTable",
        "INSERT OR REPLACE INTO BackgroundTable (id, small, big, viewNum, isLock, domestic, type, `order`) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
        bean.id, bean.small, bean.big, bean.viewNum, bean.isLock, bean.domestic, bean.type, bean.order,
    )

    protected fun insertGroup(bean: GetBackgroundIdTable) = write(
        "GetBackgroundIdTable",
        "INSERT OR REPLACE INTO GetBackgroundIdTable (className, names, isDomestic, updateTime, classNameUrl) VALUES (?, ?, ?, ?, ?)",
        bean.className, bean.names, bean.isDomestic, bean.updateTime, bean.classNameUrl,
    )
}
