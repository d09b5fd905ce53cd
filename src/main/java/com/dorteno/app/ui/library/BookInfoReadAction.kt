/*
 * Opens the reader for the chosen shelf entry with "library" as the source page, then logs the
 * read menu event.
 */
package com.dorteno.app.ui.library

import app.bridge.AppBridge
import com.facebook.appevents.i_2
import com.dorteno.app.ui.library.dialog.LibraryBookInfoDialog
import app.model.ExtendBookShelf

internal class BookInfoReadAction(
  private val dialog: LibraryBookInfoDialog,
) : Function1<ExtendBookShelf, Unit> {
  override fun invoke(shelf: ExtendBookShelf) {
    AppBridge.openReader(
      context = dialog.requireContext(),
      bookId = shelf.shelfBook.bookId,
      sourcePage = "library",
    )
    // The same event name goes to two logEvent calls, with null in opposite argument positions.
    i_2.a.logEvent(null, "lib_dia_menu_read")
    i_2.b.analytics.logEvent("lib_dia_menu_read", null)
  }
}
