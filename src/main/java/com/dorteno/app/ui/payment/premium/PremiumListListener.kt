/*
 * Handles pull-to-refresh, paging and item-child clicks for PremiumListFragment by calling into
 * its view model and adapter.
 */
package com.dorteno.app.ui.payment.premium

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.d_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import app.model.PremiumItem
import router.BannerRouter

class PremiumListListener(private val fragment: PremiumListFragment) :
    OnLoadMoreListener,
    OnItemChildClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.viewModel.apply {
            // Clears the view model's pending work so the fresh first-page request is the only one
            // in flight.
            disposables.clear()
            requestPremiumList(0)
        }
    }

    override fun onLoadMore() {
        // The offset is the current row count: with 20 rows shown, the next page is requested from
        // 20.
        fragment.viewModel.requestPremiumList(fragment.adapter.data.size)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val router = BannerRouter()
        val context = fragment.requireContext()
        // The clicked row's link is handed to BannerRouter, and a false result triggers the
        // fallback below.
        val jumpUrl = (fragment.adapter.getItem(position) as PremiumItem).link
        if (!router.open(context, jumpUrl)) {
            // Falls back to the login screen when the link could not be opened
            d_2.B(fragment.requireContext())
        }
    }
}
