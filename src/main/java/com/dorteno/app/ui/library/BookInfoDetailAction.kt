package com.dorteno.app.ui.library

import com.facebook.appevents.i_2
import com.dorteno.app.ui.library.dialog.LibraryBookInfoDialog
import kotlin.jvm.functions.Function1
import app.model.ExtendBookShelf
import nav.AppUtils

internal class BookInfoDetailAction(
  private val dialog: LibraryBookInfoDialog,
) : Function1<ExtendBookShelf, Unit> {
  /**
   * Opens book detail for the shelf book, then logs one event name to both loggers.
   */
  override fun invoke(shelf: ExtendBookShelf) {
    AppUtils.startBookDetail(
      context = dialog.requireContext(),
      bookId = shelf.shelfBook.bookId.toString(),
      position = "library",
    )
    i_2.a.logEvent(null, "lib_dia_menu_detail")
    i_2.b.analytics.logEvent("lib_dia_menu_detail", null)
  }
}
