package com.elritix.data

import com.elritix.data.network.model.BookModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import nb.Book
import yb.BookEntityMapper

/** Stores the fetched book's row (kept as it is when nothing changed) and goes on with it. */
internal class AddToDefaultLibraryMapper(private val repository: BookShelfDataRepository) : Function<BookModel, SingleSource<Book>> {
    override fun apply(model: BookModel): SingleSource<Book> =
        Single.fromCallable { repository.coreStore.databaseStore.upsertBook(BookEntityMapper.toBookEntity(model)) }
}
