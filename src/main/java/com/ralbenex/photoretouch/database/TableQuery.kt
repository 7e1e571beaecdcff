package com.ralbenex.photoretouch.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

/** A query on [table] with its values bound as parameters; its listeners hear of every change to that table. */
class TableQuery<T : Any>(
    private val driver: SqlDriver,
    private val table: String,
    private val sql: String,
    private val args: List<Any>,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    override fun addListener(listener: Listener) = driver.addListener(table, listener = listener)

    override fun removeListener(listener: Listener) = driver.removeListener(table, listener = listener)

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, sql, mapper, args.size) { bindAll(args) }
}

/** Binds Strings as text and numbers as integers, in order. */
fun SqlPreparedStatement.bindAll(args: List<Any>) = args.forEachIndexed { i, value ->
    if (value is String) bindString(i, value) else bindLong(i, (value as Number).toLong())
}
