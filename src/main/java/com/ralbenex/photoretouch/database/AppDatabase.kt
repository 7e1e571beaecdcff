/*
 * Opens the background database on a driver. The constructor creates both tables if they are
 * missing, and the two DAOs share that driver. Every transaction is moved onto one daemon thread
 * that all instances share.
 */
package com.ralbenex.photoretouch.database

import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.SuspendingTransactionWithoutReturn
import app.cash.sqldelight.db.SqlDriver
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/** The background database: background groups per region and their backgrounds. */
class AppDatabase(driver: SqlDriver) : SuspendingTransacterImpl(driver) {
    private val idDao = IdDao(driver)
    private val backgroundDao = BackgroundDao(driver)

    init {
        // This runs on every construction; IF NOT EXISTS leaves an existing file's tables as they
        // are.
        SCHEMA.forEach { driver.execute(null, it, 0) }
    }

    fun idDao() = idDao

    fun backgroundDao() = backgroundDao

    /** SQLDelight ends a transaction on the thread that began it, so each one begins and ends on the database's thread. */
    override suspend fun transaction(noEnclosing: Boolean, body: suspend SuspendingTransactionWithoutReturn.() -> Unit) =
        withContext(thread) { super.transaction(noEnclosing, body) }

    private companion object {
        /**
         * With a single thread, transactions from different callers run one after another. As a
         * daemon, it does not keep the JVM alive.
         */
        val thread = Executors.newSingleThreadExecutor { Thread(it, "background-db").apply { isDaemon = true } }.asCoroutineDispatcher()

        /**
         * Groups are keyed by name and region, and backgrounds by id, region and group name
         * (type), so an INSERT OR REPLACE with an existing key overwrites that row.
         */
        val SCHEMA = listOf(
            """CREATE TABLE IF NOT EXISTS GetBackgroundIdTable (
                className TEXT NOT NULL, names TEXT NOT NULL, isDomestic INTEGER NOT NULL,
                updateTime TEXT NOT NULL, classNameUrl TEXT NOT NULL, PRIMARY KEY (className, isDomestic))""",
            """CREATE TABLE IF NOT EXISTS BackgroundTable (
                id INTEGER NOT NULL, small TEXT NOT NULL, big TEXT NOT NULL, viewNum INTEGER NOT NULL,
                isLock INTEGER NOT NULL, domestic INTEGER NOT NULL, type TEXT NOT NULL, `order` INTEGER NOT NULL,
                PRIMARY KEY (id, domestic, type))""",
        )
    }
}
