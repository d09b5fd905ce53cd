/*
 * Guards the move-out menu item the same way as migration: an attached touch helper in the
 * fragment gives a toast and an early return. Otherwise the fragment's after-login start receives
 * a BookInfoMoveOutConfirmAction bound to this shelf entry and fragment.
 */
package com.dorteno.app.ui.library

import com.dorteno.app.startAfterLogin
import com.dorteno.app.ui.library.dialog.LibraryBookInfoDialog
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils
import app.model.ExtendBookShelf

internal class BookInfoMoveOutAction(
  private val owner: LibraryFragment,
  private val dialog: LibraryBookInfoDialog,
) : Function1<ExtendBookShelf, Unit> {
  override fun invoke(shelf: ExtendBookShelf) {
    if (owner.touchHelperAttached) {
      AppUtils.showToast(
        dialog.requireContext(),
        dialog.getString(R.string.library_book_migration_full),
      )
      return
    }
    owner.startAfterLogin(
      source = "library",
      action = BookInfoMoveOutConfirmAction(shelf, owner),
    )
  }
}
