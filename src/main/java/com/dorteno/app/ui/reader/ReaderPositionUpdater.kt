/*
 * Runs as an Rx Action that applies one bookmark-position update per entry in the set, each in its
 * own transaction, keyed by the view model's book, the current user and the given chapter. The
 * LinkedHashSet runs the updates in insertion order, and an empty set does nothing.
 */
package com.dorteno.app.ui.reader

import com.elritix.data.database.AppDatabase
import io.reactivex.functions.Action

class ReaderPositionUpdater(
    private val postionSet: LinkedHashSet<Number>,
    private val viewModel: BookReaderViewModel,
    private val chapterId: Int
    ) : Action {
    override fun run() {
        postionSet.forEach { index ->
            val position = index.toInt()
            val store = viewModel.bookmarkRepository.store
            val localSource = store.localSource
            val userId = store.userId()
            val bookmarkDao = (localSource.holder.database as AppDatabase).bookmarkDao()
            val db = bookmarkDao.db
            // The assertion runs before the statement is acquired. The outer finally releases the
            // statement even if the update or the transaction throws.
            db.assertNotSuspendingTransaction()
            val statement = bookmarkDao.positionStatement.acquire()
            // Bind order 1 book, 2 user, 3 position, 4 chapter must match the placeholders in
            // positionStatement.
            statement.bindLong(1, viewModel.bookId.toLong())
            statement.bindLong(2, userId.toLong())
            statement.bindLong(3, position.toLong())
            statement.bindLong(4, chapterId.toLong())
            try {
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                bookmarkDao.positionStatement.release(statement)
            }
        }
    }

}
