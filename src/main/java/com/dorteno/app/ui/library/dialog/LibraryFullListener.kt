/*
 * Shows the library-full toast whenever invoked; isFull is never read, so null, false and true all
 * show it.
 */
package com.dorteno.app.ui.library.dialog

import dmw.comicworld.app.R
import group.deny.app.util.AppUtils

class LibraryFullListener(private val dialog: LibraryRecommendDialog) : (Boolean?) -> Unit {

    /**
     * requireContext throws if the dialog is not attached to a context.
     */
    override fun invoke(isFull: Boolean?) = AppUtils.showToast(
        dialog.requireContext(),
        dialog.getString(R.string.library_book_full),
    )
}
