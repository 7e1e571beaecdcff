/*
 * Reads and writes background groups and their backgrounds for one region flag, 1 for domestic and
 * otherwise 0. Queries return TableQuery objects tied to a table name, so an observer re-runs when
 * a write to that table notifies. Writes go through the write method of Dao.
 */
package com.ralbenex.photoretouch.database

import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/** The groups of a region and their backgrounds, as the sync keeps them and the panel reads them. */
class BackgroundDao(driver: SqlDriver) : Dao(driver) {

    /**
     * Groups are ordered by rowid, not by name.
     */
    fun queryIds(isDomestic: Int) = query(
        "GetBackgroundIdTable",
        "SELECT className, names, isDomestic, updateTime, classNameUrl FROM GetBackgroundIdTable WHERE isDomestic = ? ORDER BY rowid",
        isDomestic,
    ) { groupOf(it) }

    /**
     * className is matched against the background's type column. Rows are sorted by order, with
     * ties broken by rowid.
     */
    fun findBackgrounds(isDomestic: Int, className: String) = query(
        "BackgroundTable",
        "SELECT id, small, big, viewNum, isLock, domestic, type, `order` FROM BackgroundTable WHERE domestic = ? AND type = ? ORDER BY `order`, rowid",
        isDomestic, className,
    ) { backgroundOf(it) }

    fun insert(bean: GetBackgroundIdTable) = insertGroup(bean)

    /**
     * Only the row with this name and region changes. If there is no such row, nothing is
     * inserted.
     */
    fun updateBackgroundInfo(names: String, classNameUrl: String, updateTime: String, className: String, isDomestic: Int) = write(
        "GetBackgroundIdTable",
        "UPDATE GetBackgroundIdTable SET names = ?, classNameUrl = ?, updateTime = ? WHERE className = ? AND isDomestic = ?",
        names, classNameUrl, updateTime, className, isDomestic,
    )

    /**
     * Only the group row is removed; its backgrounds stay until deleteBackgroundBean is called
     * with the same name and region.
     */
    fun deleteBackgroundInfo(className: String, isDomestic: Int) = write(
        "GetBackgroundIdTable",
        "DELETE FROM GetBackgroundIdTable WHERE className = ? AND isDomestic = ?",
        className, isDomestic,
    )

    /**
     * Every background of the group is removed, with type matched to className.
     */
    fun deleteBackgroundBean(className: String, isDomestic: Int) = write(
        "BackgroundTable",
        "DELETE FROM BackgroundTable WHERE type = ? AND domestic = ?",
        className, isDomestic,
    )

    /**
     * Columns are read by position in the order of the SELECT in queryIds. The !! holds because
     * each column is NOT NULL.
     */
    private fun groupOf(cursor: SqlCursor) = GetBackgroundIdTable(
        className = cursor.getString(0)!!,
        names = cursor.getString(1)!!,
        isDomestic = cursor.getLong(2)!!.toInt(),
        updateTime = cursor.getString(3)!!,
        classNameUrl = cursor.getString(4)!!,
    )

    /**
     * INTEGER columns come back as Long and are narrowed to Int.
     */
    private fun backgroundOf(cursor: SqlCursor) = BackgroundTable(
        id = cursor.getLong(0)!!.toInt(),
        small = cursor.getString(1)!!,
        big = cursor.getString(2)!!,
        viewNum = cursor.getLong(3)!!.toInt(),
        isLock = cursor.getLong(4)!!.toInt(),
        domestic = cursor.getLong(5)!!.toInt(),
        type = cursor.getString(6)!!,
        order = cursor.getLong(7)!!.toInt(),
    )
}
