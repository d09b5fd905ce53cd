/*
 * Requests the next page of notifications when the list scrolls far enough, unless the fragment is
 * in edit mode.
 */
package com.dorteno.app.ui.message

import androidx.recyclerview.widget.RecyclerView
import com.dorteno.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import io.reactivex.internal.operators.single.d_2

internal class NotificationLoadMoreListener(
    private val fragment: NotificationFragment,
    layoutManager: RecyclerView.LayoutManager
) : LoadMoreRecyclerViewScrollListener(layoutManager) {

    override fun fetchMoreData() {
        if (!fragment.isEditMode) {
            fragment.loadMoreListener.setIsLoadMore(true)
            fragment.controller.showLoadMore()
            val viewModel = fragment.viewModel
            // With 20 items shown and pageSize 20, the request below is newMessageList(20, 20).
            val totalItemCount = fragment.controller.totalItemCount
            // The next page starts after the items already shown.
            val single = viewModel.repository.newMessageList(viewModel.pageSize, totalItemCount)
            // Page results go to MoreMessagePageHandler and errors to MoreMessageErrorHandler,
            // wrapped as Function1Consumer types 8 and 9.
            val withSuccess = d_2(single, Function1Consumer(8, MoreMessagePageHandler(viewModel)), 1)
            val disposable = d_2(withSuccess, Function1Consumer(9, MoreMessageErrorHandler(viewModel)), 0).e()
            // Keeping the disposable in the view model lets a retry click or onCleared cancel this
            // fetch.
            viewModel.disposables.add(disposable)
        } else {
            // In edit mode the flag is set false instead, so no page is requested while rows are
            // being selected.
            fragment.loadMoreListener.setIsLoadMore(false)
        }
    }

}
