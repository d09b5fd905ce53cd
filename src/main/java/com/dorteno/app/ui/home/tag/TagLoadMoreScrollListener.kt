package com.dorteno.app.ui.home.tag

import androidx.recyclerview.widget.m1_2
import com.dorteno.app.ui.home.HomeDispatchFunction
import com.dorteno.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import request.SearchBookRequest

/**
 * 列表滚动到底部时加载下一页数据（分页）。
 */
class TagLoadMoreScrollListener(
    private val fragment: TagBookListFragment, layoutManager: m1_2
) : LoadMoreRecyclerViewScrollListener(layoutManager) {

    override fun fetchMoreData() {
        // The load-more flag and footer are set before the request goes out.
        fragment.loadMoreListener.setIsLoadMore(true)
        fragment.controller.showLoadMore()

        val viewModel = fragment.getViewModel()
        // Uses the pageNumber stored by the previous success, so pages advance only after a
        // response has been handled.
        val searchMoreBook = SearchBookRequest.searchBooks(
            viewModel.repository,
            viewModel.pageNumber,
            null,
            viewModel.tag,
            viewModel.selectedFilter?.first,
            viewModel.selectedSort?.first
        )
            .map(TagRxFunctionAdapter(7, TagSearchViewModelRequestMoreDataSearchMoreBook1))
            .onErrorReturn(HomeDispatchFunction(12))
            .doOnSuccess(TagRxFunctionAdapter(8, TagSearchViewModelRequestMoreDataSearchMoreBook3(viewModel)))
        // The subscription goes into the view model's disposables so it is disposed together with
        // them.
        viewModel.disposables.add(searchMoreBook.subscribe())
    }
}
