package com.ralbenex.photoretouch.database

import java.io.File
import utils.paths.AppPaths

/** Opens the app's background database (a SQLite file in the app's files folder), once per process. */
object DatabaseProvider {
    private val database by lazy {
        File(AppPaths.filesDir).mkdirs()
        AppDatabase(SqliteDriver("jdbc:sqlite:" + File(AppPaths.filesDir, "background.db").path))
    }

    fun open(): AppDatabase = database
}
