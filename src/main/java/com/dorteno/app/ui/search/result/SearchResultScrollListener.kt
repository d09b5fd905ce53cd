/*
 * Loads the next page of search results when the load-more scroll listener asks for more data. It
 * reads the keyword, page and filters stored in the view model and sends the same fixed arguments
 * as the first search. It then publishes the page to resultSubject.
 */
package com.dorteno.app.ui.search.result

import androidx.recyclerview.widget.RecyclerView
import com.dorteno.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.result.ComponentResource
import app.result.ComponentError
import util.FunctionInvoker
import app.result.SuccessState

class SearchResultScrollListener(private val fragment: SearchResultFragment, layoutManager: RecyclerView.LayoutManager) : LoadMoreRecyclerViewScrollListener(layoutManager) {

    override fun fetchMoreData() {
        setIsLoadMore(true)
        fragment.controller.showLoadMore()

        // On success, page becomes nextPage, or 0 when it is absent. Errors become a
        // ComponentError resource, so the chain never fails. The subscription lives in the view
        // model's disposables and is disposed in onCleared.
        fragment.mViewModel.disposables.add(
                fragment.mViewModel.searchRepository.searchBook(
                        fragment.mViewModel.keyword,
                        fragment.mViewModel.page,
                        null,
                        null,
                        null,
                        "7,9,11,13,25",
                        false,
                        fragment.mViewModel.lastFilter?.second,
                        fragment.mViewModel.wordFilter?.first,
                        fragment.mViewModel.sizeFilter?.first
                ).doOnSuccess { fragment.mViewModel.page = it.nextPage ?: 0 }
                        .map { ComponentResource(SuccessState, it) }
                        .onErrorReturn { ComponentResource(ComponentError(FunctionInvoker.errorCode(it, it), FunctionInvoker.errorDesc(it, "desc")), null) }
                        .doOnSuccess { fragment.mViewModel.resultSubject.onNext(it) }
                        .subscribe())
    }
}
