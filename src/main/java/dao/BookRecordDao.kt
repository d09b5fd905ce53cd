package dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.work.impl.model.AppSharedStatement
import app.vellerio.BookShelfQuery
import com.elritix.data.database.AppDatabase_Impl
import nb.BookRecord

/**
 * The library table: one reading record per user and book.
 */
class BookRecordDao(val database: AppDatabase_Impl) {
    val deleteByUserStatement = AppSharedStatement(database, 30)
    // Drops the records kept before any login (uid 0 or below).
    val clearStatement = BookShelfQuery(database, 11)

    fun getRecord(userId: Int, bookId: Int): BookRecord? {
        val query = RoomSQLiteQuery.acquire("select * from library where uid=? and bookId=?", 2)
        query.bindLong(1, userId.toLong())
        query.bindLong(2, bookId.toLong())
        database.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(database, query, false, null)
        try {
            if (!cursor.moveToFirst()) {
                return null
            }
            return BookRecord(
                cursor.getInt(getColumnIndexOrThrow(cursor, "bookId")),
                cursor.getInt(getColumnIndexOrThrow(cursor, "chapterId")),
                cursor.getInt(getColumnIndexOrThrow(cursor, "chapterPosition")),
                cursor.getInt(getColumnIndexOrThrow(cursor, "indexPosition")),
                cursor.getString(getColumnIndexOrThrow(cursor, "chapterTitle")),
                cursor.getLong(getColumnIndexOrThrow(cursor, "readTime")),
                cursor.getInt(getColumnIndexOrThrow(cursor, "favorite")) != 0,
                cursor.getInt(getColumnIndexOrThrow(cursor, "autoSubscribe")) != 0,
                cursor.getLong(getColumnIndexOrThrow(cursor, "favTime")),
                cursor.getInt(getColumnIndexOrThrow(cursor, "isGive")),
                cursor.getInt(getColumnIndexOrThrow(cursor, "uid")),
                cursor.getString(getColumnIndexOrThrow(cursor, "badgeText")),
                cursor.getString(getColumnIndexOrThrow(cursor, "badgeColor")),
                cursor.getInt(getColumnIndexOrThrow(cursor, "firstChapterId"))
            )
        } finally {
            cursor.close()
            query.release()
        }
    }

    /** Sets the readTime of one book's record of a user: binds the time, the book id and the user id. */
    val updateTimeStatement = UpdateTimestampStatement(database)

    /** The record of the book [bookId] of the user [userId], the way the shelf sync tasks ask for it. */
    fun getReadRecord(userId: Int, bookId: Int): BookRecord? = getRecord(userId, bookId)

    /** Stores the record, replacing the one of the same book and user. */
    fun insertReadRecord(record: BookRecord) {
        database.assertNotSuspendingTransaction()
        database.runInTransaction {
            database.openHelper.writableDatabase.execSQL(
                "insert or replace into library (bookId, chapterId, chapterPosition, indexPosition, chapterTitle, " +
                    "readTime, favorite, autoSubscribe, favTime, isGive, uid, badgeText, badgeColor, firstChapterId) " +
                    "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any>(
                    record.bookId, record.chapterId, record.chapterPosition, record.indexPosition, record.chapterTitle,
                    record.readTime, if (record.favorite) 1 else 0, if (record.autoSubscribe) 1 else 0, record.favTime,
                    record.isGive, record.uid, record.badgeText, record.badgeColor, record.firstChapterId
                )
            )
        }
    }
}
