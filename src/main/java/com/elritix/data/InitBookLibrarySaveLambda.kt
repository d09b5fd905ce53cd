/*
 * Persists fetched library books: each BookModel is mapped to an entity and saved, then the book
 * ids and the getBalance() value go into a BookIdTask that runs inside one database transaction.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import com.elritix.data.database.BookIdTask
import yb.BookEntityMapper
import com.elritix.data.network.model.BookModel

class InitBookLibrarySaveLambda(private val repository: RecommendDataRepository) :
    (List<BookModel>) -> Unit {
    override fun invoke(it: List<BookModel>) {
        repository.coreStore.databaseStore.saveBooks(ArrayList(it.map { BookEntityMapper.toBookEntity(it) }), true)
        val databaseStore = repository.coreStore.databaseStore
        val bookIds = ArrayList(it.map { it.bookId })
        // stores the book ids for the user inside a database transaction
        val task = BookIdTask(bookIds, databaseStore, repository.coreStore.getBalance(), 0)
        (databaseStore.db.target as AppDatabase).runInTransaction(task)
    }
}
