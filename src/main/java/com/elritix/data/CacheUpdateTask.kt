/*
 * Removes a book's local data for the current user, picked by kind. Kind 0 refreshes the balance
 * first and hands the removal to the database store's deleteBookmark. Any other kind runs the DAO
 * delete statements directly, with no refresh.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import io.reactivex.functions.Action
import local.BookDaoImpl

class CacheUpdateTask(val repository: BookDataRepository, val id: Int, val kind: Int) : Action {
    override fun run() {
        when (kind) {
            // The value getBalance() returns is passed as the first argument after the refresh.
            // The order matters, so the refreshed value is the one that is read.
            0 -> {
                repository.coreStore.refreshBalance()
                val store = repository.coreStore
                store.databaseStore.deleteBookmark(store.getBalance(), id)
            }
            else -> {
                val store = repository.coreStore
                val databaseStore = store.databaseStore
                // This value from getBalance() is bound below as the shelf row's second key,
                // beside the book id.
                val userId = store.getBalance()
                val database = databaseStore.db.target as AppDatabase
                // Runs the prepared delete statements of both DAOs, each in its own transaction.
                val bookDao = database.bookDao() as BookDaoImpl
                val bookDb = bookDao.db
                bookDb.assertNotSuspendingTransaction()
                val bookDelete = bookDao.deleteStatement
                // A statement taken here must go back through release. The outer finally returns
                // it even if the delete or the transaction throws.
                val bookStatement = bookDelete.acquire()
                val longId = id.toLong()
                bookStatement.bindLong(1, longId)
                try {
                    bookDb.beginTransaction()
                    try {
                        bookStatement.executeUpdateDelete()
                        // If the delete throws, this line is skipped. endTransaction then ends the
                        // transaction without it being marked successful, so the delete is not
                        // committed.
                        bookDb.setTransactionSuccessful()
                    } finally {
                        bookDb.endTransaction()
                    }
                } finally {
                    bookDelete.release(bookStatement)
                }
                val shelfDao = database.shelfDao()
                val shelfDb = shelfDao.db
                shelfDb.assertNotSuspendingTransaction()
                val shelfDelete = shelfDao.deleteStatement
                val shelfStatement = shelfDelete.acquire()
                shelfStatement.bindLong(1, longId)
                // The shelf delete binds two parameters, the book id and the user id, while the
                // book delete binds only the id.
                shelfStatement.bindLong(2, userId.toLong())
                try {
                    shelfDb.beginTransaction()
                    try {
                        shelfStatement.executeUpdateDelete()
                        shelfDb.setTransactionSuccessful()
                    } finally {
                        shelfDb.endTransaction()
                    }
                } finally {
                    shelfDelete.release(shelfStatement)
                }
            }
        }
    }
}
