/*
 * Reacts to an add-to-library result by hiding the add button after a success and toasting either
 * the added message or the library-full message.
 */
package com.dorteno.app.ui.reader

import androidx.core.view.isVisible
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils

private class LibraryFullHandler(
  private val fragment: ReaderFragment
) : (Boolean) -> Unit {
  override fun invoke(added: Boolean) {
    // The button stays visible only while the book is not added.
    fragment.binding.readerAddToLibrary.isVisible = !added
    if (added) {
      AppUtils.showToast(fragment.requireContext(), fragment.getString(R.string.added_to_library))
    } else {
      AppUtils.showToast(
        fragment.requireContext(),
        fragment.getString(R.string.library_book_full)
      )
    }
  }
}
