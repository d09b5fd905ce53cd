/*
 * Turns the shelf list into a flag on the user subject: true when the list has any entry, false
 * when it is empty.
 */
package com.dorteno.app.ui.bookdetail

import app.model.ExtendBookShelf

class FavoriteStateHandler(private val viewModel: BookDetailViewModel) : Function1<List<ExtendBookShelf>, Unit> {
  override fun invoke(list: List<ExtendBookShelf>) {
    viewModel.userSubject.onNext(list.isNotEmpty())
  }
}
