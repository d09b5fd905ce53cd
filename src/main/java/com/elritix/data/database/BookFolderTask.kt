/*
 * Gives the books in bookIds on id's shelf an empty folder name and new orders past the current
 * largest one, optionally inserting first a new entry with book id 0. The largest order is read
 * once and each entry takes the next step, so the new entry comes first and the books follow in
 * the set's iteration order. Each book row is updated through the DAO's shared prepared statement
 * in its own transaction.
 */
package com.elritix.data.database

import model.BookInfo

class BookFolderTask(
    @JvmField val store: LocalProvider,
    @JvmField val id: Int,
    @JvmField val setTopFolder: Boolean,
    @JvmField val bookIds: Set<Number>
) : Runnable {

    override fun run() {
        var maxOrder = (store.db.database as AppDatabase).getBookShelfDao().getMaxOrder(id)
        val appDatabase = store.db.database as AppDatabase
        if (setTopFolder) {
            // Example: a largest order of 5.0 gives the new entry 6.0, and two books then get 7.0
            // and 8.0.
            maxOrder += 1.0f
            // createTime is stored in whole seconds.
            val now = System.currentTimeMillis() / 1000
            appDatabase.getBookShelfDao().insertBook(
                BookInfo(
                    userId = id, bookId = 0, cover = null, folderName = "", orderFile = 0.0f, order = maxOrder,
                    createTime = now
                )
            )
        }
        for (number in bookIds) {
            val bookId = number.toInt()
            maxOrder += 1.0f
            val bookShelfDao = appDatabase.getBookShelfDao()
            // The book id is bound as text, while id is bound as a number.
            val tid = bookId.toString()
            val database = bookShelfDao.database
            database.assertNotSuspendingTransaction()
            // binds: folder name, order, book id, id
            val statement = bookShelfDao.updateFolderOrderStatement
            val stmt = statement.acquire()
            stmt.bindString(1, "")
            stmt.bindDouble(2, maxOrder.toDouble())
            stmt.bindString(3, tid)
            stmt.bindLong(4, id.toLong())
            // The outer finally always releases stmt, even if execution throws. The inner finally
            // runs database.endTransaction() whether or not database.setTransactionSuccessful() was
            // reached.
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
    }
}
