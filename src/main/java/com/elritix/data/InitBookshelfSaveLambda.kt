/*
 * Saves the fetched bookshelf books as entities, then builds a second entity list from the same
 * models and passes it, with the getBalance() value, to a BookIdTask run inside a database
 * transaction.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import com.elritix.data.database.BookIdTask
import yb.BookEntityMapper
import com.elritix.data.network.model.BookModel

class InitBookshelfSaveLambda(private val repository: RecommendDataRepository) :
    (List<BookModel>) -> Unit {
    override fun invoke(it: List<BookModel>) {
        repository.coreStore.databaseStore.saveBooks(it.mapTo(ArrayList()) { BookEntityMapper.toBookEntity(it) }, true)
        val databaseStore = repository.coreStore.databaseStore
        val books = it.mapTo(ArrayList()) { BookEntityMapper.toBookEntity(it) }
        // stores the bookshelf entries for the user inside a database transaction
        val task = BookIdTask(books, databaseStore, repository.coreStore.getBalance(), 1)
        (databaseStore.db.target as AppDatabase).runInTransaction(task)
    }
}
