/*
 * Applies a (folder name, selected count) pair to the first select-adapter item whose book has
 * that folder name, then refreshes that row with payload 1 so the adapter can rebind it partially;
 * a name that matches no item changes nothing.
 */
package com.dorteno.app.ui.library

import app.vellerio.DensityUtils

class FolderSelectedCountObserver(
    private val fragment: LibraryFragment
) : Function1<Pair<String, Int>, Unit> {
    override fun invoke(pair: Pair<String, Int>) {
        val targetFolderName = pair.first
        val selectedCount = pair.second

        val item = fragment.selectAdapter.data.firstOrNull {
            it.book.folderName == targetFolderName
        }
        if (item != null) {
            item.selectedCount = selectedCount

            val position = DensityUtils.findIndex(fragment.selectAdapter.data) {
                it.book.folderName == item.book.folderName
            }

            val isInFolderPage =
                !fragment.isSelectMode && fragment.folderInfo != null

            // Outside select mode with a folder open, the notified row is shifted by one, so item
            // index 2 refreshes row 3.
            if (isInFolderPage) {
                fragment.selectAdapter.notifyItemChanged(position + 1, 1)
            } else {
                fragment.selectAdapter.notifyItemChanged(position, 1)
            }
        }
    }
}
