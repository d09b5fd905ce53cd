/*
 * Pushes each received Book onto the view model's resultSubject unchanged.
 */
package com.dorteno.app.ui.comment

import app.model.Book

internal class BookResultConsumer(private val viewModel: CommentViewModel) : (Book) -> Unit {
    override fun invoke(book: Book) {
        viewModel.resultSubject.onNext(book)
    }
}
