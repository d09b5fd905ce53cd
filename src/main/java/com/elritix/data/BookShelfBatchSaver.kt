/*
 * Converts every BookModel with BookEntityMapper into a new ArrayList through mapTo, then saves it
 * in one saveBooks call with updateCheck.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel
import yb.BookEntityMapper

internal class BookShelfBatchSaver(private val repository: BookDataRepository, private val updateCheck: Boolean) : (List<BookModel>) -> Unit {
    override fun invoke(models: List<BookModel>) =
        repository.coreStore.databaseStore.saveBooks(models.mapTo(ArrayList()) { BookEntityMapper.toBookEntity(it) }, updateCheck)
}
