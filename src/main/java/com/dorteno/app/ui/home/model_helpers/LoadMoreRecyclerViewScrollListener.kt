/*
 * Adds a has-more flag and an in-progress flag on top of the endless scroll listener. Page
 * requests reach fetchMoreData only when more data exists and no fetch is running.
 */
package com.dorteno.app.ui.home.model_helpers

import androidx.recyclerview.widget.RecyclerView

abstract class LoadMoreRecyclerViewScrollListener
/**
 * Initializes the `OnLoadMoreListener`.
 *
 * @param layoutManager the RecyclerView layout manager.
 */
(layoutManager: RecyclerView.LayoutManager) :
    EndlessRecyclerViewScrollListener(layoutManager), OnLoadMoreListener {
    private var hasMoreData = true

    private var loadingMore = false

    override fun onLoadMore(page: Int) {
        // When skipped, the base loading flag stays set until the item count changes or
        // setIsLoadMore(false) is called.
        if (hasMoreData && !loadingMore) {
            fetchMoreData()
        }
    }

    override fun hasMoreToLoad(): Boolean {
        return hasMoreData
    }

    fun setHasMoreData(hasMoreData: Boolean) {
        this.hasMoreData = hasMoreData
    }

    // Sets both flags together; passing false also clears the base loading flag, so the next
    // scroll near the end can request again.
    fun setIsLoadMore(isLoadMore: Boolean) {
        this.loadingMore = isLoadMore
        this.loading = isLoadMore
    }
}
