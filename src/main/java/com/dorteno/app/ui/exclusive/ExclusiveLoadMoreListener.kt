/*
 * Supplies the load-more step for a scrolling list used by two screens. Kind 0 hands it to
 * ExclusiveFragment.loadMoreBooks, and any other kind asks a RankingNewFragment for the next page
 * of its ranking list.
 */
package com.dorteno.app.ui.exclusive

import androidx.recyclerview.widget.RecyclerView
import com.dorteno.app.BaseFragment
import com.dorteno.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import com.dorteno.app.ui.ranking.RankingNewFragment

class ExclusiveLoadMoreListener(private val fragment: BaseFragment<*>, layoutManager: RecyclerView.LayoutManager, private val kind: Int) : LoadMoreRecyclerViewScrollListener(layoutManager) {

    override fun fetchMoreData() {
        when (kind) {
            0 -> (fragment as ExclusiveFragment).run { loadMoreBooks() }
            else -> (fragment as RankingNewFragment).run {
                // Requests the next page only while the list shows items.
                if (mController.adapter.itemCount != 0) {
                    // With mViewModel.page at 2, this asks for page 3; page itself is not changed
                    // here.
                    requestRankingList(mViewModel.page + 1)
                }
            }
        }

    }

}
