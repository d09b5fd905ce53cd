/*
 * Deletes the books selected in both the shelf adapter and the folder adapter as one request, then
 * logs the delete event.
 */
package com.dorteno.app.ui.library

import com.facebook.appevents.i_2

internal class DeleteConfirmCallback(
    val fragment : LibraryFragment
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        val selectedIds = fragment.selectAdapter.selectedIds
        val selectedIds2 = fragment.folderBooksAdapter.selectedIds
        if (selectedIds.isNotEmpty() || selectedIds2.isNotEmpty()) {
            // toMutableSet makes a new set, so merging in the folder ids leaves the shelf
            // adapter's selection unchanged. The flag is passed through as given.
            fragment.viewModel.removeBooks(selectedIds.toMutableSet().apply {
                addAll(selectedIds2)
            }, p1)
        }
        // Logging runs even when nothing was selected.
        i_2.a.logEvent(null, "lib_delete_book")
        i_2.b.analytics.logEvent("lib_delete_book", null)
    }
}
