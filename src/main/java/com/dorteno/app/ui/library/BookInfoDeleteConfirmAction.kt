/*
 * Passes a delete confirmation to the view model as a one-book set, forwarding the dialog's
 * boolean flag unchanged.
 */
package com.dorteno.app.ui.library

import app.model.ExtendBookShelf

internal class BookInfoDeleteConfirmAction(
  private val owner: LibraryFragment,
  private val shelf: ExtendBookShelf,
) : Function1<Boolean, Unit> {
  override fun invoke(include: Boolean) {
    owner.viewModel.removeBooks(setOf(shelf.shelfBook.bookId), include)
  }
}
