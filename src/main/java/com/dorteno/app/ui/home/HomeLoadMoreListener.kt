/*
 * Loads the next page of home recommendations when the scroll listener asks for more data. It
 * marks the listener as loading and shows the load-more row. It then requests books using the
 * controller's getMoreBooksSize() value and passes the mapped result, or an error resource, to the
 * view model's event publisher.
 */
package com.dorteno.app.ui.home

import androidx.recyclerview.widget.RecyclerView
import app.model.Book
import app.result.ComponentError
import app.result.ComponentResource
import com.dorteno.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import util.FunctionInvoker

class HomeLoadMoreListener(
    private val fragment: HomeFragmentNew,
    layoutManager: RecyclerView.LayoutManager
) :
    LoadMoreRecyclerViewScrollListener(layoutManager) {
    override fun fetchMoreData() {
        fragment.loadMoreListener.setIsLoadMore(true)
        fragment.homeController.showLoadMore()
        fragment.viewModel.value.run {
            // An empty page becomes EmptyState, which ends the paging.
            val disposable = storeRepository.getMoreRecommends(
                fragment.homeController.getMoreBooksSize()
            )
                .map(MoreRecommendsResultMapper())
                .onErrorReturn {
                    // A failure becomes an error resource instead of an error signal, so
                    // doOnSuccess still publishes it.
                    ComponentResource<List<Book>>(
                        ComponentError(
                            FunctionInvoker.errorCode(it, it),
                            FunctionInvoker.errorDesc(it, "desc"),
                        ),
                        null
                    )
                }
                .doOnSuccess(MoreRecommendsEventPublisher(this))
                .subscribe()
            // This is tracked so that onCleared() cancels a page still in flight on refresh or retry.
            disposables.add(disposable)
        }
    }

}
