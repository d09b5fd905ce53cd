/*
 * Opens the book detail screen for the chosen shelf entry with "library" as the source, then logs
 * the detail menu event.
 */
package com.dorteno.app.ui.library

import com.facebook.appevents.i_2
import com.dorteno.app.ui.library.dialog.LibraryBookInfoDialog
import app.model.ExtendBookShelf
import com.dorteno.app.ui.bookdetail.BookDetailActivity

internal class BookInfoDetailAction(
  private val dialog: LibraryBookInfoDialog,
) : Function1<ExtendBookShelf, Unit> {
  override fun invoke(shelf: ExtendBookShelf) {
    // The detail screen takes the id as a string, so the numeric book id is converted first.
    BookDetailActivity.start(
      context = dialog.requireContext(),
      id = shelf.shelfBook.bookId.toString(),
      from = "library",
    )
    i_2.a.logEvent(null, "lib_dia_menu_detail")
    i_2.b.analytics.logEvent("lib_dia_menu_detail", null)
  }
}
