/*
 * Turns a swipe into a first-page reload, and turns a load-more into a request whose offset is the
 * number of rows already shown.
 */
package com.dorteno.app.ui.payment.log

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener

class PaymentLogRefreshListener (private val fragment: PaymentLogFragment) : OnLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener{

    override fun onRefresh() {
        fragment._mViewModel.apply{
            disposables.clear()
            requestPaymentList(PaymentLogActivity.DEFAULT_OFFSET)
        }
    }

    override fun onLoadMore() {
        val data = fragment.mAdapter.data
        // For example, with 40 rows loaded the next page starts at offset 40.
        fragment._mViewModel.requestPaymentList(data.size)
    }
}
