/*
 * Runs one of two maintenance passes over one user's local data, chosen by kind. Kind 0 renumbers
 * the shelf: it reads the rows in order and writes descending horz values, then reads the shelf
 * again and writes descending vertical values. Rows with a positive bookId go to updateVert, and
 * the rest go by folder name to updateCoverV. Any other kind reads the user's download rows
 * through a hand-built Room query and maps each to a DownloadBook. It then deletes downloads with
 * no chapters done and resets the progress of those whose state is not 0.
 */
package com.elritix.data.database

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import nb.BookCover
import nb.DownloadBook

class ShelfSortRunnable(
    private val provider: LocalProvider,
    private val userId: Int,
    private val kind: Int
) : Runnable {

    /**
     * Every DAO call casts provider.db.target to AppDatabase, so a target of another type throws
     * ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val books = (provider.db.target as AppDatabase).getBookShelfDao().getBookShelfByOrder(userId)
                // Values count down from the list size, so three rows get 3.0, 2.0 and 1.0. The
                // second pass reuses this same size as its start while indexing the second list.
                books.forEachIndexed { index, info ->
                    (provider.db.target as AppDatabase).getBookShelfDao()
                        .updateHorz((books.size - index).toFloat(), info.tId, userId)
                }
                (provider.db.target as AppDatabase).getBookShelfDao().getBookShelf(userId)
                    .forEachIndexed { index, info ->
                        if (info.bookId > 0) {
                            (provider.db.target as AppDatabase).getBookShelfDao().updateVert(
                                (books.size - index).toFloat(),
                                info.tId, userId
                            )
                        } else {
                            (provider.db.target as AppDatabase).getBookShelfDao().updateCoverV(
                                (books.size - index).toFloat(),
                                info.tId, info.folderName, userId
                            )
                        }

                    }
            }

            else -> {
                val dao = (provider.db.target as AppDatabase).getUserActionDao()
                // The single placeholder is bound at 1-based index 1, and rows come back sorted by
                // downloadState ascending.
                val query = RoomSQLiteQuery.acquire("select * from download where userId=? order by downloadState", 1)
                query.bindLong(1, userId.toLong())
                val database = dao.database as AppDatabase_Impl
                // Room throws IllegalStateException here when called from within a suspending
                // transaction.
                database.assertNotSuspendingTransaction()
                // false skips copying the cursor into memory, and null passes no cancellation
                // signal.
                val cursor: Cursor = androidx.room.util.query(database, query, false, null)
                val list = try {
                    // Each lookup throws IllegalArgumentException if the column is absent; the
                    // finally block still runs.
                    val userIdIndex = getColumnIndexOrThrow(cursor, "userId")
                    val bookIdIndex = getColumnIndexOrThrow(cursor, "bookId")
                    val bookNameIndex = getColumnIndexOrThrow(cursor, "bookName")
                    val subClassNameIndex = getColumnIndexOrThrow(cursor, "subClassName")
                    val downloadStateIndex = getColumnIndexOrThrow(cursor, "downloadState")
                    val downloadedChapterNumIndex = getColumnIndexOrThrow(cursor, "downloadedChapterNum")
                    val chapterIdIndex = getColumnIndexOrThrow(cursor, "chapterId")
                    val updateTimeIndex = getColumnIndexOrThrow(cursor, "updateTime")
                    val downloadingChapterNumIndex = getColumnIndexOrThrow(cursor, "downloadingChapterNum")
                    val vertIndex = getColumnIndexOrThrow(cursor, "vert")
                    val horzIndex = getColumnIndexOrThrow(cursor, "horz")
                    val books = ArrayList<DownloadBook>(cursor.count)
                    while (cursor.moveToNext()) {
                        // The cover is only built when at least one of its columns is set
                        val cover = if (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) {
                            null
                        } else {
                            BookCover(
                                if (cursor.isNull(vertIndex)) null else cursor.getString(vertIndex),
                                if (cursor.isNull(horzIndex)) null else cursor.getString(horzIndex)
                            )
                        }
                        books.add(
                            DownloadBook(
                                cursor.getInt(userIdIndex),
                                cursor.getInt(bookIdIndex),
                                cursor.getString(bookNameIndex),
                                cursor.getString(subClassNameIndex),
                                cover,
                                cursor.getInt(downloadStateIndex),
                                cursor.getInt(downloadedChapterNumIndex),
                                cursor.getInt(chapterIdIndex),
                                cursor.getLong(updateTimeIndex),
                                cursor.getInt(downloadingChapterNumIndex)
                            )
                        )
                    }
                    books
                } finally {
                    // The cursor is closed and the query released whether the mapping finishes or
                    // throws.
                    cursor.close()
                    query.release()
                }
                list.forEach {
                    // A row with no downloaded chapters is removed outright. Otherwise a nonzero
                    // state is reset with zero progress values, so a state-0 row with chapters is
                    // left untouched.
                    if (it.downloadedChapterNum == 0) {
                        provider.deleteDownload(it.bookId, userId)
                    } else if (it.downloadState != 0) {
                        provider.updateDownloadProgress(it.bookId, userId, 0, 0, 0)
                    }
                }
            }
        }
    }
}
