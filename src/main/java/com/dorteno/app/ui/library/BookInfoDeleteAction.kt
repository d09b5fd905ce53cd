/*
 * Handles the delete item of the book info dialog by reusing the fragment's shared delete dialog.
 * It binds the dialog's confirm callback to this shelf entry, shows the dialog with the delete
 * hint text, and logs the event.
 */
package com.dorteno.app.ui.library

import com.facebook.appevents.i_2
import com.dorteno.app.ui.library.dialog.LibraryBookInfoDialog
import dmw.comicworld.app.R
import app.model.ExtendBookShelf

internal class BookInfoDeleteAction(
  private val owner: LibraryFragment,
  private val dialog: LibraryBookInfoDialog,
) : Function1<ExtendBookShelf, Unit> {
  override fun invoke(shelf: ExtendBookShelf) {
    owner.deleteDialog.value.apply {
      // This callback is reassigned on every call, so confirming deletes the book chosen most
      // recently.
      onDelete = BookInfoDeleteConfirmAction(owner, shelf)
      show(
        owner.childFragmentManager,
        this@BookInfoDeleteAction.dialog.getString(R.string.dialog_book_info_delete_dialog_hint),
      )
    }
    i_2.a.logEvent(null, "lib_dia_menu_delete")
    i_2.b.analytics.logEvent("lib_dia_menu_delete", null)
  }
}
