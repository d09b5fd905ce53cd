/*
 * Guards the migration menu item. When the fragment reports its touch helper attached, it shows
 * the full-migration toast and stops. Otherwise it asks the fragment to start after login with an
 * action that does nothing.
 */
package com.dorteno.app.ui.library

import com.dorteno.app.startAfterLogin
import com.dorteno.app.ui.library.dialog.LibraryBookInfoDialog
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils
import app.model.ExtendBookShelf

internal class BookInfoMigrationAction(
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
      action = AfterLoginEmptyAction,
    )
  }
}
