/*
 * Replaces the downloaded-id collections of both adapters with the emitted list and redraws them.
 */
package com.dorteno.app.ui.library

internal class DownloadObserver(private val fragment: LibraryFragment) : (List<Int>) -> Unit{
    override fun invoke(list: List<Int>) {
        fragment.selectAdapter.downloadIds.apply {
            // Clearing before addAll drops ids that are no longer in the list. The full refresh
            // follows because any row's state may have changed.
            clear()
            addAll(list)
        }
        fragment.selectAdapter.notifyDataSetChanged()
        fragment.folderBooksAdapter.downloadedIds.apply {
            clear()
            addAll(list)
        }
        fragment.folderBooksAdapter.notifyDataSetChanged()
    }
}
