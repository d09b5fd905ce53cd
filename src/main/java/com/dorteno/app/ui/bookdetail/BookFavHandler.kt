/*
 * Shows the in-library or add-to-library icon on the add button and stores the flag in
 * isFirstLoad, which EnsureListenerAddAction reads to choose removal or addition.
 */
package com.dorteno.app.ui.bookdetail

import dmw.comicworld.app.R

class BookFavHandler(private val fragment: BookDetailFragment) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            fragment.binding.addButton.setImageResource(R.drawable.ic_book_detail_in_library)
            fragment.isFirstLoad = true
        } else {
            fragment.binding.addButton.setImageResource(R.drawable.ic_book_detail_add_to_library)
            fragment.isFirstLoad = false
        }
    }
}
