package com.dorteno.app.ui.exclusive

import androidx.recyclerview.widget.m1_2
import com.dorteno.app.BaseFragment
import com.dorteno.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import com.dorteno.app.ui.ranking.RankingNewFragment

class ExclusiveLoadMoreListener(private val fragment: BaseFragment<*>, layoutManager: m1_2, private val kind: Int) : LoadMoreRecyclerViewScrollListener(layoutManager) {

    override fun fetchMoreData() {
        when (kind) {
            // kind 0 goes to ExclusiveFragment, and any other kind is treated as
            // RankingNewFragment.
            0 -> (fragment as ExclusiveFragment).run { loadMoreBooks() }
            else -> (fragment as RankingNewFragment).run {
                // Requests page currentPage + 1 only while the adapter's q is non-zero.
                if (mController.adapter.q != 0) {
                    requestRankingList(viewModel.currentPage + 1)
                }
            }
        }

    }

}
