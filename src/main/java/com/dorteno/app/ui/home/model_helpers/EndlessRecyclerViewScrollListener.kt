/*
 * Requests the next page when the user scrolls near the end of a RecyclerView's list. On every
 * scroll it finds the last visible position for the layout manager in use and compares it with the
 * item count. Once that position comes within the threshold of the end, it calls onLoadMore with
 * the next page number. The loading flag then blocks further requests until the item count
 * changes, which is taken as the sign that the page arrived. resetState restarts the count from
 * page 0.
 */
package com.dorteno.app.ui.home.model_helpers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class EndlessRecyclerViewScrollListener(private val layoutManager: RecyclerView.LayoutManager) :
    RecyclerView.OnScrollListener() {
    /**
     * Number of items from the end at which loading starts; for staggered grids it is multiplied
     * by the span count in init.
     */
    private var visibleThreshold = 5
    private var currentPage = 0
    private var previousTotalItemCount = 0
    var loading = true
    private val startingPageIndex = 0

    init {
        when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                // With 3 spans, the threshold becomes 5 * 3 = 15.
                visibleThreshold *= layoutManager.spanCount
            }

            is GridLayoutManager -> {
                visibleThreshold = 5
            }
        }
    }

    private val lastVisibleItem: Int
        get() {
            // Layout managers not matched below leave this at 0.
            var lastVisibleItemPosition = 0
            when {
                layoutManager is StaggeredGridLayoutManager -> {
                    val lastVisibleItemPositions =
                        IntArray(layoutManager.spanCount)
                    // Last visible position of each span, honouring the layout direction.
                    layoutManager.findLastVisibleItemPositions(lastVisibleItemPositions)
                    // Spans end at different positions, so the largest one is used.
                    lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
                }

                // GridLayoutManager extends LinearLayoutManager, so it must be tested first to get
                // its own branch.
                layoutManager is GridLayoutManager -> {
                    lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                }

                layoutManager is LinearLayoutManager -> {
                    lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                }
            }
            return lastVisibleItemPosition
        }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val lastVisibleItemPosition = lastVisibleItem
        val totalItemCount = layoutManager.itemCount
        if (loading) {
            // A change in item count is the only thing that clears loading here, so an empty page
            // keeps it set.
            if (totalItemCount != previousTotalItemCount) {
                loading = false
                previousTotalItemCount = totalItemCount
            }
        }
        // Example: with 20 items and a threshold of 5, position 16 gives 21 > 20 and requests the
        // next page, while position 15 gives 20 and does not.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++
            loading = true
            onLoadMore(currentPage)
        }
    }

    fun resetState() {
        // Also sets previousTotalItemCount to 0, so the next scroll clears loading even if the
        // list is still empty.
        currentPage = startingPageIndex
        previousTotalItemCount = 0
        loading = true
    }

    abstract fun onLoadMore(page: Int)

    private fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        // Returns the maximum span position; an empty array gives 0.
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }
}
