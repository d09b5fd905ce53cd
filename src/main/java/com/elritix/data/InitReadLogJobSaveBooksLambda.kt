/*
 * Maps each fetched BookModel to an entity and saves the whole list through the database store in
 * a single call.
 */
package com.elritix.data

import yb.BookEntityMapper
import com.elritix.data.network.model.BookModel

class InitReadLogJobSaveBooksLambda(private val repository: RecommendDataRepository) :
    (List<BookModel>) -> Unit {
    override fun invoke(it: List<BookModel>) {
        repository.coreStore.databaseStore.saveBooks(it.mapTo(ArrayList()) { BookEntityMapper.toBookEntity(it) }, true)
    }
}
