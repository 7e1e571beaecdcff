package com.ralbenex.photoretouch.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.driver.jdbc.ConnectionManager
import app.cash.sqldelight.driver.jdbc.JdbcDriver
import java.sql.Connection
import java.sql.DriverManager

/**
 * SQLDelight's JDBC driver over one SQLite connection. The transaction is held here rather than per thread, so a
 * suspending transaction still holds when its coroutine resumes on another thread.
 */
class SqliteDriver(url: String) : JdbcDriver() {
    private val connection = DriverManager.getConnection(url)
    private val listeners = mutableMapOf<String, MutableSet<Query.Listener>>()

    override var transaction: ConnectionManager.Transaction? = null

    override fun getConnection(): Connection = connection

    override fun closeConnection(connection: Connection) {}

    override fun close() = connection.close()

    override fun addListener(vararg queryKeys: String, listener: Query.Listener) = synchronized(listeners) {
        queryKeys.forEach { listeners.getOrPut(it) { linkedSetOf() }.add(listener) }
    }

    override fun removeListener(vararg queryKeys: String, listener: Query.Listener) = synchronized(listeners) {
        queryKeys.forEach { listeners[it]?.remove(listener) }
    }

    override fun notifyListeners(vararg queryKeys: String) {
        synchronized(listeners) { queryKeys.flatMap { listeners[it].orEmpty() }.toSet() }.forEach { it.queryResultsChanged() }
    }
}
