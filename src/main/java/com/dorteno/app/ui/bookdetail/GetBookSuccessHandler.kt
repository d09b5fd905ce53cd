/*
 * On a loaded book, emits a success resource on the loading subject first, and then the book
 * itself on the book subject.
 */
package com.dorteno.app.ui.bookdetail

import app.model.Book
import app.result.ComponentResource
import app.result.SuccessState

class GetBookSuccessHandler(private val viewModel: BookDetailViewModel) : Function1<Book, Unit> {
    override fun invoke(book: Book) {
        viewModel.loadingSubject.onNext(ComponentResource(SuccessState, book))
        viewModel.bookSubject.onNext(book)
    }
}
