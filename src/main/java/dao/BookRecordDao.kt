package dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.work.impl.model.h_2
import app.vellerio.BookShelfQuery
import com.elritix.data.database.AppDatabase_Impl
import nb.BookRecord

/**
 * The library table: one reading record per user and book.
 */
class BookRecordDao(val database: AppDatabase_Impl) {
    val deleteByUserStatement = h_2(database, 30)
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
                cursor.getInt(getColumnIndexOrThrow(cursor, "uid"))
            )
        } finally {
            cursor.close()
            query.release()
        }
    }
}
