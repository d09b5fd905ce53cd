/*
 * Pull-to-refresh cancels pending requests and asks for offset 0, while load-more asks from the
 * adapter's current row count, so 20 rows gives offset 20.
 */
package com.dorteno.app.ui.subscribe.batchsubscribeLog

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener

class RefreshLoadMoreListener(private val fragment: BatchSubscribeLogFragment) :
    SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    override fun onRefresh() {
        fragment.mViewModel.run {
            disposables.clear()
            listBatchSubscribeDetail(0)
        }
    }

    override fun onLoadMore() {
        val size = fragment.mAdapter.data.size
        fragment.mViewModel.listBatchSubscribeDetail(size)
    }
}
