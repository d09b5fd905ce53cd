/*
 * Opens the book detail screen for the fragment's book with "reader" as its source, using the more
 * dialog's context, then asks the fragment to dismiss the more menu.
 */
package com.dorteno.app.ui.reader

import com.dorteno.app.ui.bookdetail.BookDetailActivity

class OpenBookDetailAction(
  private val moreDialog: ReaderMoreDialog,
  private val fragment: ReaderFragment
) : () -> Unit {
  override fun invoke() {
    val context = moreDialog.requireContext()
    
    BookDetailActivity.startBookDetail(context, fragment.bookId().toString(), "reader")
    fragment.dismissMore()
  }
}
