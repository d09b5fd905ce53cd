/*
 * Stores the chosen filter in pageIndex before calling requestBookshelf, so the reload uses the
 * new value.
 */
package com.dorteno.app.ui.library

class FilterTypeChanged(private val fragment: LibraryFragment) : (Int) -> Unit {
    override fun invoke(it: Int) {
        fragment.viewModel.run {
            pageIndex = it
            requestBookshelf()
        }
    }
}
