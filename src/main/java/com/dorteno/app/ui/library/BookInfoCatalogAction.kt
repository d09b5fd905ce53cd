/*
 * Opens the book index screen for a shelf entry chosen in the library book info dialog, then
 * records the catalog menu event.
 */
package com.dorteno.app.ui.library

import android.content.Intent
import com.facebook.appevents.i_2
import com.dorteno.app.ui.bookdetail.index.BookIndexActivity
import com.dorteno.app.ui.library.dialog.LibraryBookInfoDialog
import app.model.ExtendBookShelf

internal class BookInfoCatalogAction(
  private val dialog: LibraryBookInfoDialog,
) : Function1<ExtendBookShelf, Unit> {
  override fun invoke(shelf: ExtendBookShelf) {
    val context = dialog.requireContext()
    // The numeric book id travels as a string extra under the key "book_id".
    val bookId = shelf.shelfBook.bookId.toString()
    val intent = Intent(context, BookIndexActivity::class.java)
    intent.putExtra("book_id", bookId)
    context.startActivity(intent)
    // The same event name goes to two logEvent calls, with null in opposite argument positions.
    i_2.a.logEvent(null, "lib_dia_menu_catalog")
    i_2.b.analytics.logEvent("lib_dia_menu_catalog", null)
  }
}
