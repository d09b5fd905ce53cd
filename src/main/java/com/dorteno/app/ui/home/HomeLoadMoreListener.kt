package com.dorteno.app.ui.home

import androidx.recyclerview.widget.m1_2
import app.result.ComponentError
import app.result.ComponentResource
import com.dorteno.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

class HomeLoadMoreListener(
    private val fragment: HomeFragmentNew,
    layoutManager: m1_2
) :
    LoadMoreRecyclerViewScrollListener(layoutManager) {
    /**
     * The loading flag and footer are set before the request, which is keyed by moreBooksSize.
     */
    override fun fetchMoreData() {
        fragment.loadMoreListener.setIsLoadMore(true)
        fragment.homeController.showLoadMore()
        fragment.viewModel.value.run {
            // Only the first component row's items are kept, and no rows gives an empty list.
            // storeId is fixed at 0.
            val disposable = storeRepository.getMoreRecommends(
                fragment.homeController.moreBooksSize
            )
                .map { recommendPage ->
                    ComponentResource(
                        HomePage(
                            storeId = 0, rows = recommendPage.toComponentPage()
                                .listComponentRow.map { it.rows }.firstOrNull().orEmpty()
                        )
                    ) as ComponentResource<HomePage>
                }
                .onErrorReturn {
                    // An error becomes a ComponentError resource instead of failing, so
                    // doOnSuccess still publishes it to eventSubject.
                    ComponentResource<HomePage>(
                        ComponentError(
                            it.code(),
                            it.desc(),
                        ),
                        null
                    )
                }
                .doOnSuccess { result ->
                    eventSubject.onNext(result)
                }
                .subscribe()
            // This is tracked so that d() cancels a page still in flight on refresh or retry.
            disposables.add(disposable)
        }
    }

}
