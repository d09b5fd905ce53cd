/*
 * Forwards each received book extension unchanged to the view model's user state subject for its
 * observers.
 */
package com.dorteno.app.ui.bookdetail

import app.model.BookExtension

class BookExtensionHandler(private val viewModel: BookDetailViewModel) : Function1<BookExtension, Unit> {
  override fun invoke(bookExtension: BookExtension) {
    viewModel.userState.onNext(bookExtension)
  }
}
