/*
 * Handles the add-to-library result. On success it switches the add button to the in-library icon,
 * sets isFirstLoad and shows a confirmation toast; otherwise it toasts that the library is full.
 */
package com.dorteno.app.ui.bookdetail

import app.binding.BookDetailBinding
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils

class LibraryFullHandler(private val fragment: BookDetailFragment) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            (fragment.binding as BookDetailBinding).addButton.setImageResource(
                R.drawable.ic_book_detail_in_library
            )
            fragment.isFirstLoad = true
            AppUtils.showToast(fragment.requireContext(), fragment.getString(R.string.added_to_library))
        } else {
            // Every false result is reported as a full library, with no other cause told apart.
            AppUtils.showToast(
                fragment.requireContext(),
                fragment.getString(R.string.library_book_full)
            )
        }
    }
}
