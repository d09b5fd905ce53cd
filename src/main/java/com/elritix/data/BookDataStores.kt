package com.elritix.data

import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.vellerio.CacheWrapper
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import com.elritix.data.database.LocalProvider
import com.elritix.data.entity.BookShelfEntity
import dao.DownloadDao
import io.reactivex.Flowable
import model.HistoryOperation
import nb.BookCover
import nb.DownloadBook
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Callable

// The download, history and reading-time stores of the main database under the names
// BookDataRepository calls them by.

fun AppDatabase.download(): DownloadDao = getDownloadDao()

/** The downloaded chapters of a book are kept with its download row, which deleteAll removes. */
fun AppDatabase.downloadChapter(): DownloadDao = getDownloadDao()

fun AppDatabase.historyOp(): HistoryOps = HistoryOps(getDownloadDao().database)

fun AppDatabase.readBooks(): ReadBooks = ReadBooks(this)

/** Keeps a text value under the key. */
fun CacheWrapper.set(key: String, value: String) = putString(key, value)

/** The user's download row of the book, again each time the download table changes; none while there is no row. */
fun DownloadDao.queryInfoByBook(bookId: Int, userId: Int): Flowable<DownloadBook> =
    RxRoom.createFlowable(database, arrayOf("download"), Callable {
        readDownloads(database, "select * from download where bookId=? and userId=?", bookId.toLong(), userId.toLong()).firstOrNull()
    })

/** The user's download rows, latest change first, again each time the download table changes. */
fun DownloadDao.queryList(userId: Int): Flowable<List<DownloadBook>> =
    RxRoom.createFlowable(database, arrayOf("download"), Callable {
        readDownloads(database, "select * from download where userId=? order by updateTime desc", userId.toLong())
    })

/** Removes the user's download row of the book. */
fun DownloadDao.deleteAll(bookId: Int, userId: Int) {
    val statement = deleteStatement
    val stmt = statement.acquire()
    stmt.bindLong(1, bookId.toLong())
    stmt.bindLong(2, userId.toLong())
    database.beginTransaction()
    try {
        stmt.executeUpdateDelete()
        database.setTransactionSuccessful()
    } finally {
        database.endTransaction()
        statement.release(stmt)
    }
}

/** Sets the state and the downloaded chapter count of the user's download row of the book, stamped now. */
fun LocalProvider.updateDownloadState(userId: Int, bookId: Int, state: Int, downloaded: Int) {
    val dao = (db.target as AppDatabase).getDownloadDao()
    val statement = dao.updateProgressStatement
    val stmt = statement.acquire()
    listOf(state.toLong(), downloaded.toLong(), System.currentTimeMillis(), 0L, bookId.toLong(), userId.toLong())
        .forEachIndexed { i, v -> stmt.bindLong(i + 1, v) }
    dao.database.beginTransaction()
    try {
        stmt.executeUpdateDelete()
        dao.database.setTransactionSuccessful()
    } finally {
        dao.database.endTransaction()
        statement.release(stmt)
    }
}

/** The reading_statistic day (yyyy-MM-dd) of [time]: GMT+8's, as ReadingReportWorker asks for it. */
fun readingDay(time: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT+8") }.format(time)

/** Adds the seconds read to today's reading time of the current user (0 with none), still to be reported. */
fun LocalProvider.saveReadingTime(@Suppress("UNUSED_PARAMETER") bookId: Int, readingTime: Int) {
    val appDatabase = db.target as AppDatabase
    val userId = appDatabase.getUserDao().getCurrentUser()?.uid ?: 0
    val date = readingDay(Date())
    val database = appDatabase.getDownloadDao().database
    database.runInTransaction {
        database.openHelper.writableDatabase.execSQL(
            "insert or ignore into reading_statistic(date, userId, pendingTimeSeconds) values(?, ?, 0)", arrayOf<Any>(date, userId)
        )
        database.openHelper.writableDatabase.execSQL(
            "update reading_statistic set pendingTimeSeconds = pendingTimeSeconds + ? where date=? and userId=?",
            arrayOf<Any>(readingTime, date, userId)
        )
    }
}

/** The seconds the user read on [date] (yyyy-MM-dd) that are still to be reported; 0 with none. */
fun LocalProvider.pendingReadingTime(date: String, userId: Int): Int {
    val database = (db.target as AppDatabase).getDownloadDao().database
    val statement = RoomSQLiteQuery.acquire("select pendingTimeSeconds from reading_statistic where date=? and userId=?", 2)
    statement.bindString(1, date)
    statement.bindLong(2, userId.toLong())
    val cursor = query(database, statement, false, null)
    try {
        return if (cursor.moveToFirst()) cursor.getInt(0) else 0
    } finally {
        cursor.close()
        statement.release()
    }
}

/** Marks the user's reading time of [date] as reported. */
fun LocalProvider.clearPendingReadingTime(date: String, userId: Int) {
    (db.target as AppDatabase).openHelper.writableDatabase.execSQL(
        "update `reading_statistic` set pendingTimeSeconds=0 where date=? and userId=?", arrayOf<Any>(date, userId)
    )
}

/** The history_op table: the books a user read, one row per reading. */
class HistoryOps(private val database: AppDatabase_Impl) {
    /** The user's rows, newest first. */
    fun getAll(userId: Int): List<HistoryOperation> {
        val statement = RoomSQLiteQuery.acquire("select * from history_op where uid=? order by id desc", 1)
        statement.bindLong(1, userId.toLong())
        val cursor = query(database, statement, false, null)
        try {
            val rows = ArrayList<HistoryOperation>(cursor.count)
            while (cursor.moveToNext()) {
                rows.add(
                    HistoryOperation(
                        cursor.getLong(getColumnIndexOrThrow(cursor, "id")),
                        cursor.getInt(getColumnIndexOrThrow(cursor, "bookId")),
                        cursor.getInt(getColumnIndexOrThrow(cursor, "chapterId")),
                        cursor.getLong(getColumnIndexOrThrow(cursor, "readTime"))
                    )
                )
            }
            return rows
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /** Removes all of the user's rows. */
    fun deleteAll(userId: Int) {
        database.openHelper.writableDatabase.execSQL("delete from `history_op` where uid=?", arrayOf<Any>(userId))
    }
}

/** The books a user has read, from the library rows joined to the stored books. */
class ReadBooks(private val appDatabase: AppDatabase) {
    /**
     * The user's books with a chapter reached, last read first, at most [limit]; again each time the
     * library or book table changes. A library row whose book is not stored is left out.
     */
    fun listBeReading(userId: Int, limit: Int): Flowable<List<BookShelfEntity>> {
        val database = appDatabase.getDownloadDao().database
        return RxRoom.createFlowable(database, arrayOf("library", "book"), Callable {
            val statement = RoomSQLiteQuery.acquire("select * from library where uid=? and chapterId != 0 order by readTime desc limit ?", 2)
            statement.bindLong(1, userId.toLong())
            statement.bindLong(2, limit.toLong())
            val cursor = query(database, statement, false, null)
            try {
                val rows = ArrayList<BookShelfEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    val book = appDatabase.getBookDao().getBook(cursor.getInt(cursor.getColumnIndexOrThrow("bookId"))) ?: continue
                    rows.add(
                        BookShelfEntity(
                            book, cursor.getInt(cursor.getColumnIndexOrThrow("chapterId")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("chapterPosition")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("indexPosition")),
                            cursor.getString(cursor.getColumnIndexOrThrow("chapterTitle")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("readTime")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("favorite")) == 1,
                            cursor.getInt(cursor.getColumnIndexOrThrow("autoSubscribe")) == 1, userId,
                            cursor.getInt(cursor.getColumnIndexOrThrow("isGive")),
                            cursor.getString(cursor.getColumnIndexOrThrow("badgeText")),
                            cursor.getString(cursor.getColumnIndexOrThrow("badgeColor"))
                        )
                    )
                }
                rows
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }
}

private fun readDownloads(database: AppDatabase_Impl, sql: String, vararg args: Long): List<DownloadBook> {
    val statement = RoomSQLiteQuery.acquire(sql, args.size)
    args.forEachIndexed { i, v -> statement.bindLong(i + 1, v) }
    val cursor = query(database, statement, false, null)
    try {
        val rows = ArrayList<DownloadBook>(cursor.count)
        while (cursor.moveToNext()) {
            val vert = cursor.getColumnIndexOrThrow("vert")
            val horz = cursor.getColumnIndexOrThrow("horz")
            val cover = if (cursor.isNull(vert) && cursor.isNull(horz)) null
            else BookCover(cursor.getString(vert), cursor.getString(horz))
            rows.add(
                DownloadBook(
                    cursor.getInt(cursor.getColumnIndexOrThrow("userId")), cursor.getInt(cursor.getColumnIndexOrThrow("bookId")),
                    cursor.getString(cursor.getColumnIndexOrThrow("bookName")),
                    cursor.getString(cursor.getColumnIndexOrThrow("subClassName")), cover,
                    cursor.getInt(cursor.getColumnIndexOrThrow("downloadState")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("downloadedChapterNum")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("chapterId")), cursor.getLong(cursor.getColumnIndexOrThrow("updateTime")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("downloadingChapterNum"))
                )
            )
        }
        return rows
    } finally {
        cursor.close()
        statement.release()
    }
}
