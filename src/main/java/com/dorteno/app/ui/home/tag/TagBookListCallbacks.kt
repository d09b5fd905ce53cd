/*
 * Serves as both the child-click listener of a filter panel and the pull-to-refresh listener of
 * the tag book list, so the real type of target depends on which callback is used. A wrong pairing
 * of target and callback fails with a ClassCastException at the cast.
 */
package com.dorteno.app.ui.home.tag

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.appevents.i_2
import listener.OnChildViewClickListener

/**
 * 统一处理：
 * - [OnChildViewClickListener]              ← FilterLayout 子项点击
 * - [SwipeRefreshLayout.OnRefreshListener]  ← TagBookListFragment 下拉刷新
 */
class TagBookListCallbacks(
    private val target: Any,
    private val mode: Int
) : OnChildViewClickListener, SwipeRefreshLayout.OnRefreshListener {

    // ── OnChildViewClickListener ──────────────────────────────────
    override fun onSelectionChanged(container: View, view: View, position: Int) {
        // Mode 0 goes to the filter-item handler, and every other mode counts as a sort-item
        // click.
        when (mode) {
            0 -> FilterLayout.onFilterItemClick(target as FilterLayout, view)
            else -> FilterLayout.onSortItemClick(target as FilterLayout, view)
        }
    }

    // ── OnRefreshListener ─────────────────────────────────────────
    override fun onRefresh() {
        val fragment = target as TagBookListFragment
        // Paging state is reset before the new search is requested: load-more is turned back on
        // and pageNumber goes back to 0.
        fragment.loadMoreListener.setHasMoreData(true)
        with(fragment.getViewModel()) {
            pageNumber = 0
            requestSearchResult()
        }
        i_2.O()
    }
}
