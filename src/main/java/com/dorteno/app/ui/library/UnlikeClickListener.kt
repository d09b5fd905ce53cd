/*
 * Handles the unlike button on a recommendation's highlight overlay. Tapping it marks the book as
 * unliked in the shelf repository, logs the dislike with book and group ids, and removes the row
 * from the download items and from the adapter. It then dismisses the overlay and shows the empty
 * list state if no rows remain.
 */
package com.dorteno.app.ui.library

import android.view.View
import app.storage.MultiDelegate
import group.deny.app.analytics.SensorsAnalytics
import org.json.JSONObject

class UnlikeClickListener(
    private val fragment: LibraryFragment,
    private val position: Int,
    private val highlight: MultiDelegate
) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = fragment.selectAdapter
        val list = adapter.data

        val item = list[position].bookInfo
        val msg1 = fragment.viewModel.shelfRepository.markUnlikeRecommendBook(item.bookId.toInt())
        // The subscription is added to the view model's disposables so it is disposed along with
        // them.
        val msg = msg1.doOnSuccess { }.subscribe()
        fragment.viewModel.disposables.add(msg)
        val groupId = list[position].groupId.toString()
        JSONObject().let {
            it.put("book_id", item.bookId)
            it.put("group_id", groupId)

            SensorsAnalytics.saInstance?.track("in_library_recommend_dislike", it)
        }
        // The item is read and removed from downloadItems before adapter.remove, because after
        // removal list[position] would point at the next row.
        fragment.viewModel.downloadItems.remove(list[position])
        adapter.remove(position)
        highlight.dismissHighlight()

        // Only when the last row is gone does the fragment get an empty list, which updateBookList
        // then shows.
        when (adapter.data.isEmpty()) {
            true -> fragment.updateBookList(emptyList())
            false -> {
                // do nothing
            }
        }
    }
}
