package com.elritix.data.database

import dao.UpdateTimestampStatement
import nb.Book
import nb.BookRecord as ReadRecord

/**
 * In mode 0, bookIds holds numbers put on the shelf of id. In any other mode it holds Book objects
 * put on the shelf of id with store.addBookToShelf.
 */
class BookIdTask(
    @JvmField val bookIds: ArrayList<*>,
    @JvmField val store: LocalProvider,
    @JvmField val id: Int,
    @JvmField val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                bookIds.forEachIndexed { index, item ->
                    val bookId = (item as Number).toInt()
                    // The first id gets the highest order: three ids get 3, 2, 1.
                    val order = bookIds.size - index
                    val appDatabase = store.db.database as AppDatabase
                    val chapterDao = appDatabase.getChapterDao()
                    if (chapterDao.getReadRecord(id, bookId) == null) {
                        // A new record starts from defaults, with only bookId, inShelf and
                        // shelfOrder set afterwards, and the user id.
                        val record = ReadRecord()
                        record.bookId = bookId
                        record.userId = id
                        record.inShelf = true
                        record.shelfOrder = order.toLong()
                        appDatabase.getChapterDao().insertReadRecord(record)
                    } else {
                        // An existing record keeps its order; only its timestamp, in seconds, is
                        // rewritten.
                        val dao = appDatabase.getChapterDao()
                        val now = System.currentTimeMillis() / 1000L
                        val database = dao.database as AppDatabase_Impl
                        database.assertNotSuspendingTransaction()
                        // binds: timestamp, book id, id
                        val statement = dao.updateTimeStatement as UpdateTimestampStatement
                        val stmt = statement.acquire()
                        stmt.bindLong(1, now)
                        stmt.bindLong(2, bookId.toLong())
                        stmt.bindLong(3, id.toLong())
                        // stmt is always released by the outer finally, and database.endTransaction() runs
                        // even if execution throws.
                        try {
                            database.beginTransaction()
                            try {
                                stmt.executeUpdateDelete()
                                database.setTransactionSuccessful()
                            } finally {
                                database.endTransaction()
                            }
                        } finally {
                            statement.release(stmt)
                        }
                    }
                    // A shelf op is added for every id, whether its record was new or existing.
                    store.addShelfOp(id, bookId, 0)
                }
            }
            else -> {
                bookIds.forEachIndexed { _, item ->
                    val book = item as Book
                    // The top folder's name is read again for every book.
                    store.addBookToShelf(book, id, store.getTopFolderName(id))
                }
            }
        }
    }
}
