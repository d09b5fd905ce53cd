/*
 * Pushes each fetched book unchanged onto the view model's book subject.
 */
package com.dorteno.app.ui.bookdetail

import app.model.Book

class RequestBookHandler(private val viewModel: BookDetailViewModel) : Function1<Book, Unit> {
  override fun invoke(it: Book) {
    viewModel.bookSubject.onNext(it)
  }
}
