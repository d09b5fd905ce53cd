/*
 * Converts every BookModel to an entity through BookEntityMapper, then saves the whole ArrayList
 * in one saveBooks call along with updateCheck.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel
import yb.BookEntityMapper

internal class BookBatchSaver(private val repository: BookDataRepository, private val updateCheck: Boolean) : (List<BookModel>) -> Unit {
    override fun invoke(models: List<BookModel>) =
        repository.coreStore.databaseStore.saveBooks(ArrayList(models.map { BookEntityMapper.toBookEntity(it) }), updateCheck)
}
