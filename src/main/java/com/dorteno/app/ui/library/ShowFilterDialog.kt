/*
 * Opens LibraryFilterDialog in the fragment's child manager, passing the current pageIndex as
 * filter_type and wiring FilterTypeChanged to handle the chosen value.
 */
package com.dorteno.app.ui.library

import androidx.core.os.bundleOf
import com.dorteno.app.ui.library.dialog.LibraryFilterDialog

class ShowFilterDialog(private val fragment: LibraryFragment) : () -> Unit {
    override fun invoke() {
        LibraryFilterDialog()
            .apply {
                arguments = bundleOf(
                    "filter_type" to fragment.viewModel.pageIndex
                )
                // The callback writes back into the same pageIndex that seeded the dialog.
                onFilterType = FilterTypeChanged(fragment)
            }
            .show(fragment.childFragmentManager, "LibraryFilterDialog")
    }
}
