/*
 * Converts the BookModel to an entity, upserts it, and returns whatever entity upsertBook gives
 * back.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel
import entity.BookEntity
import yb.BookEntityMapper

internal class BookEntityUpserter(private val repository: BookDataRepository) : (BookModel) -> BookEntity {
    override fun invoke(model: BookModel): BookEntity =
        repository.coreStore.databaseStore.upsertBook(BookEntityMapper.toBookEntity(model))
}
