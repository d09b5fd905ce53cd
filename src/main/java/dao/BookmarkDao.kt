/*
 * Reads and writes the bookmark table. Deletes by id go through a shared statement inside a
 * transaction, and inserts run raw SQL on the writable database. One-shot reads and observed reads
 * both map rows with readRows. observeBookmarks wraps that reader in a Flowable that Room runs
 * again each time the bookmark table changes. The shared statement must go back through release
 * after each use, and the one-shot query is released once its rows are read.
 */
package dao

import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import app.vellerio.AppSqlQuery
import com.elritix.data.database.AppDatabase_Impl
import io.reactivex.Flowable
import nb.BookmarkEntity
import java.util.concurrent.Callable

/**
 * The bookmark table's statement that deletes every bookmark of a user.
 */
class BookmarkDao(val database: AppDatabase_Impl) {
    val deleteStatement = AppSqlQuery(database, 5)
    /**
     * The statement deleteBookmark binds the id into, as its first parameter.
     */
    val deleteByIdStatement = AppSqlQuery(database, 1)

    fun deleteBookmark(id: Int) {
        database.assertNotSuspendingTransaction()
        // acquire hands out the shared statement. The outer finally returns it even if the update
        // or the transaction throws, so later callers can reuse it.
        val statement = deleteByIdStatement.acquire()
        statement.bindLong(1, id.toLong())
        try {
            // The transaction commits only once setTransactionSuccessful is reached. If the update
            // throws, endTransaction rolls it back.
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteByIdStatement.release(statement)
        }
    }

    /** Marks [position] of a chapter for [userId]; the row id is assigned by the database. */
    fun insertBookmark(bookId: Int, chapterId: Int, position: Int, userId: Int) {
        // indexPosition is fixed at 0 and the title and description are left blank. createTime is
        // wall-clock milliseconds, which both reads below sort on, newest first.
        database.openHelper.writableDatabase.execSQL(
            "insert into bookmark (bookId, chapterId, chapterPosition, indexPosition, chapterTitle, markDesc, createTime, userId) values (?, ?, ?, 0, '', '', ?, ?)",
            arrayOf<Any>(bookId, chapterId, position, System.currentTimeMillis(), userId)
        )
    }

    /** The newest [limit] bookmarks of one chapter. */
    fun getBookmarks(bookId: Int, chapterId: Int, limit: Int): List<BookmarkEntity> {
        val statement = RoomSQLiteQuery.acquire(
            "select * from bookmark where bookId=? and chapterId=? order by createTime desc limit ?", 3
        )
        statement.bindLong(1, bookId.toLong())
        statement.bindLong(2, chapterId.toLong())
        // In SQLite a limit of 0 returns no rows, and a negative limit means no limit at all.
        statement.bindLong(3, limit.toLong())
        database.assertNotSuspendingTransaction()
        try {
            // readRows closes its own cursor; the pooled query is released here, even when reading
            // fails.
            return readRows(statement)
        } finally {
            statement.release()
        }
    }

    /** The bookmarks of a user in one book, emitted again whenever the table changes. */
    fun observeBookmarks(userId: Int, bookId: Int): Flowable<List<BookmarkEntity>> {
        val statement = RoomSQLiteQuery.acquire(
            "select * from bookmark where userId=? and bookId=? order by createTime desc", 2
        )
        statement.bindLong(1, userId.toLong())
        statement.bindLong(2, bookId.toLong())
        // Each run reuses the same bound statement, so it is not released here.
        return RxRoom.createFlowable(database, arrayOf("bookmark"), Callable { readRows(statement) })
    }

    /**
     * Both reads share this mapper. It finds columns by name, so their order in the table does not
     * matter, and it throws if a column is missing.
     */
    private fun readRows(statement: RoomSQLiteQuery): List<BookmarkEntity> {
        val cursor = androidx.room.util.query(database, statement, false, null)
        try {
            // The list is sized to the row count up front; an empty result gives an empty list,
            // never null.
            val rows = ArrayList<BookmarkEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val row = BookmarkEntity(
                    cursor.getInt(getColumnIndexOrThrow(cursor, "bookId")),
                    cursor.getInt(getColumnIndexOrThrow(cursor, "chapterId")),
                    cursor.getInt(getColumnIndexOrThrow(cursor, "chapterPosition")),
                    cursor.getInt(getColumnIndexOrThrow(cursor, "indexPosition")),
                    cursor.getString(getColumnIndexOrThrow(cursor, "chapterTitle")),
                    cursor.getString(getColumnIndexOrThrow(cursor, "markDesc")),
                    cursor.getLong(getColumnIndexOrThrow(cursor, "createTime")),
                    cursor.getInt(getColumnIndexOrThrow(cursor, "userId"))
                )
                // id is not a constructor argument, so it is assigned after the row is built.
                row.id = cursor.getInt(getColumnIndexOrThrow(cursor, "id"))
                rows.add(row)
            }
            return rows
        } finally {
            // Only the cursor is closed here; releasing the query is the caller's job.
            cursor.close()
        }
    }
}
