/*
 * Handles pull-to-refresh and taps on the fragment's ranking tab list. A refresh reloads page 1 of
 * the books when tabs exist, and reloads the tabs otherwise. A tap on a tab that is not already
 * selected selects it, resets the rank choice to index 0, caches the tab's select list, updates
 * the list's title row and reloads page 1. Any tap then scrolls the tab list by half the gap
 * between two child tops.
 */
package com.dorteno.app.ui.ranking

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.binding.RankingFragmentBinding
import app.model.RankTitle

class RankingTabListener(private val fragment: RankingNewFragment) : SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {

    override fun onRefresh() {
        with(fragment.binding as RankingFragmentBinding) {
            refreshLayout.isRefreshing = true
            // A null adapter list is treated like an empty one, so the tabs are requested again.
            if (fragment.mRankingTabAdapter.data?.isNotEmpty() == true) {
                fragment.requestRankingList(1)
            } else {
                fragment.mViewModel.requestRankingTabList(fragment.mSection)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = fragment.mRankingTabAdapter.data
        if (data.isNotEmpty()) {
            if (fragment.mRankingTabAdapter.selectedPosition != position) {
                fragment.mRankingTabAdapter.selectedPosition = position
                fragment.mRankingTabAdapter.notifyDataSetChanged()
                fragment.selectedTabIndex = position
                fragment.selectedRankIndex = 0
                val selectList = data[position].selects
                // A tab's select list is stored only on its first selection, and later taps keep
                // the cached entry.
                if (fragment.mPopLists.get(fragment.selectedTabIndex) == null) {
                    fragment.mPopLists.put(fragment.selectedTabIndex, selectList)
                }
                //插入右上角榜单名称
                fragment.mController.setRightTitleView(RankTitle(data[fragment.selectedTabIndex]?.name ?: "", (if ((data[fragment.selectedTabIndex]?.selects?.size
                        ?: 0) > 1) data[fragment.selectedTabIndex]?.selects?.get(fragment.selectedRankIndex)?.name
                else "") ?: ""))
                fragment.requestRankingList(1)
            }
            if (position > 2) {
                fragment.mainViewModel.featuredSubject.onNext(true)
            }
            with(fragment.binding as RankingFragmentBinding) {
                val manager = tabList.layoutManager as LinearLayoutManager
                val firstVisibleItem = manager.findFirstVisibleItemPosition()
                val lastVisibleItem = manager.findLastVisibleItemPosition()
                // Child views are indexed from the first visible item, so with the first visible
                // item at 3 and a tap at 5 this reads child 2.
                val top = tabList.getChildAt(position - firstVisibleItem).top
                val lastTop = tabList.getChildAt(lastVisibleItem - position).top
                tabList.scrollBy(0, (top - lastTop) / 2)
            }
        }
    }
}
