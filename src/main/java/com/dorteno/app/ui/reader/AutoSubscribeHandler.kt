/*
 * Stores a new auto-buy setting for the open book and writes it to the local book record for the
 * current user and book. The value is first set on the view model. If a record already exists, its
 * flag is changed by a prepared update that runs inside a transaction. If no record exists, a new
 * one is inserted with the flag set.
 */
package com.dorteno.app.ui.reader

import com.elritix.data.database.AppDatabase
import app.vellerio.BookShelfQuery
import nb.BookRecord
import kotlin.Unit

class AutoSubscribeHandler internal constructor(
    private val viewModel: BookReaderViewModel
) : (Boolean) -> Unit {
    override fun invoke(isAuto: Boolean) {
        viewModel.isAutoBuyEnabled = isAuto
        val bookId = viewModel.bookId
        // The flag is stored as an integer, so true becomes 1 and false becomes 0. It is bound as
        // the first argument of the update statement.
        val autoSubscribe = if (isAuto) 1 else 0
        val dataSource = viewModel.bookRepository.coreStore
        val databaseSource = dataSource.databaseStore
        val userId = dataSource.getBalance()
        val dao = (databaseSource.db.target as AppDatabase).getBookRecordDao()
        // This lookup decides between updating the record in place and inserting a new one, so an
        // existing record is changed rather than duplicated.
        if (dao.getRecord(userId, bookId) != null) {
            // Update the stored flag of the existing record in one transaction
            val database = dao.database
            database.assertNotSuspendingTransaction()
            val sharedStatement = BookShelfQuery(database, 9)
            val statement = sharedStatement.acquire()
            statement.bindLong(1, autoSubscribe.toLong())
            statement.bindLong(2, bookId.toLong())
            statement.bindLong(3, userId.toLong())
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                sharedStatement.release(statement)
            }
        } else {
            dao.insertReadRecord(BookRecord(bookId, autoSubscribe = autoSubscribe != 0, uid = userId))
        }
    }
}
