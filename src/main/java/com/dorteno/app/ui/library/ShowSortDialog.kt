/*
 * Opens LibrarySortDialog in the fragment's child manager, seeding SORT_type from the view model's
 * pageSize and routing the chosen value to SortTypeChanged.
 */
package com.dorteno.app.ui.library

import androidx.core.os.bundleOf
import com.dorteno.app.ui.library.dialog.LibrarySortDialog

class ShowSortDialog(private val fragment: LibraryFragment) : () -> Unit {
    override fun invoke() {
        LibrarySortDialog()
            .apply {
                arguments = bundleOf(
                    "SORT_type" to fragment.viewModel.pageSize
                )
                sortTypeAction = SortTypeChanged(fragment)
            }
            .show(fragment.childFragmentManager, "LibraryFilterDialog")
    }
}
