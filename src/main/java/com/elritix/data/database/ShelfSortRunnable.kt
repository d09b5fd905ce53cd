package com.elritix.data.database

import android.database.Cursor
import androidx.room.a0_2
import kotlin.reflect.v_2
import app.vellerio.DbUtil
import nb.BookCover
import nb.DownloadBook

/**
 * Rewrites the stored shelf order for one user: kind 0 renumbers folder books, any other kind
 * tidies the download table.
 */
class ShelfSortRunnable(
    private val provider: LocalProvider,
    private val userId: Int,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // The size of this list is also the base for the descending values in the second
                // pass.
                val books = provider.db.value.getFolderBookDao().getBooksOrderedByFile(userId)
                books.forEachIndexed { index, info ->
                    provider.db.value.getFolderBookDao()
                        .updateHorzByBook(index, info.bookId, userId)
                }
                // The first row gets books.size and each later row one less. With 3 books that is
                // 3.0, 2.0, 1.0, so earlier rows get larger values.
                provider.db.value.getFolderBookDao().getBooksOrderedByUser(userId)
                    .forEachIndexed { index, info ->
                        if (info.vert > 0) {
                            provider.db.value.getFolderBookDao().updateVertByBook(
                                (books.size - index).toFloat(),
                                info.bookId, userId
                            )
                        } else {
                            provider.db.value.getFolderBookDao().updateCoverByBook(
                                (books.size - index).toFloat(),
                                info.bookId, info.cover, userId
                            )
                        }

                    }
            }

            else -> {
                val dao = provider.db.value.getUserActionDao()
                // Rows come back grouped by downloadState. Later steps only need the whole list,
                // not this order.
                val query = a0_2.a(1, "select * from download where userId=? order by downloadState")
                query.n(1, userId.toLong())
                val database = dao.database as AppDatabase_Impl
                database.b()
                val cursor: Cursor = DbUtil.query(database, query, false)
                val list = try {
                    val userIdIndex = v_2.t(cursor, "userId")
                    val bookIdIndex = v_2.t(cursor, "bookId")
                    val bookNameIndex = v_2.t(cursor, "bookName")
                    val subClassNameIndex = v_2.t(cursor, "subClassName")
                    val downloadStateIndex = v_2.t(cursor, "downloadState")
                    val downloadedChapterNumIndex = v_2.t(cursor, "downloadedChapterNum")
                    val chapterIdIndex = v_2.t(cursor, "chapterId")
                    val updateTimeIndex = v_2.t(cursor, "updateTime")
                    val downloadingChapterNumIndex = v_2.t(cursor, "downloadingChapterNum")
                    val vertIndex = v_2.t(cursor, "vert")
                    val horzIndex = v_2.t(cursor, "horz")
                    val books = ArrayList<DownloadBook>(cursor.count)
                    // Every row is read into memory before the cursor closes, so the deletes and
                    // updates below never run against an open cursor on this table.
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
                    // The cursor is closed and the query released even when reading a row throws.
                    cursor.close()
                    query.h()
                }
                list.forEach {
                    // A download with no finished chapters is removed outright. Other rows with a
                    // non-zero state are reset to zeros.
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
