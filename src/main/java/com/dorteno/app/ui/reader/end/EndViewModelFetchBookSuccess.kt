/*
 * Passes each fetched book on to the view model's bookInfoSubject for its observers.
 */
package com.dorteno.app.ui.reader.end

import app.model.Book

internal class EndViewModelFetchBookSuccess(private val viewModel: EndViewModel) : Function1<Book, Unit> {
    override fun invoke(book: Book) {
        viewModel.bookInfoSubject.onNext(book)
    }
}
