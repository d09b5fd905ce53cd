/*
 * Loads the next page when the list scrolls to the end. It marks loading, shows the load-more row,
 * and runs a search for the view model's current page, tag, filter and sort. The mapped result
 * goes to SearchMoreResultPublisher, which advances pageNumber.
 */
package com.dorteno.app.ui.home.tag

import androidx.recyclerview.widget.RecyclerView
import com.dorteno.app.ui.home.HomeDispatchFunction
import com.dorteno.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import searching.SearchBookRequest
import app.model.CommentListData
import app.result.ComponentResource

/**
 * 列表滚动到底部时加载下一页数据（分页）。
 */
class TagLoadMoreScrollListener(
    private val fragment: TagBookListFragment, layoutManager: RecyclerView.LayoutManager
) : LoadMoreRecyclerViewScrollListener(layoutManager) {

    override fun fetchMoreData() {
        fragment.loadMoreListener.setIsLoadMore(true)
        fragment.controller.showLoadMore()

        val viewModel = fragment.viewModel
        // The filter and sort passed are the first components of the selected values, or null when
        // nothing is selected.
        val searchMoreBook = SearchBookRequest.searchBooks(
            viewModel.searchRepository,
            viewModel.pageNumber,
            null,
            viewModel.tag,
            viewModel.selectedFilter?.first,
            viewModel.selectedSort?.first
        )
            .map { SearchMoreResultMapper(it) }
            .onErrorReturn { @Suppress("UNCHECKED_CAST") (HomeDispatchFunction(12).apply(it) as ComponentResource<CommentListData>) }
            .doOnSuccess { SearchMoreResultPublisher(viewModel)(it) }
        // The subscription is added to the view model's disposables rather than held by this
        // listener.
        viewModel.disposables.add(searchMoreBook.subscribe())
    }
}
