package com.norleren.comic.data

import com.norleren.comic.domain.model.Book
import com.norleren.comic.remote.api.ApiService
import com.norleren.comic.remote.model.BookIdModel
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The signed-in user's bookshelf, kept by the server.
 */
class BookshelfRepository(private val api: ApiService) {
    /** Puts each book on the shelf, one request after the other; the books as the server has them. */
    fun addBooks(ids: Collection<Int>): Single<List<Book>> =
            Observable.fromIterable(ids.toList())
                    .concatMapSingle { id -> api.addToBookshelf(BookIdModel(id)) }
                    .map { it.toBook() }
                    .toList()
}
