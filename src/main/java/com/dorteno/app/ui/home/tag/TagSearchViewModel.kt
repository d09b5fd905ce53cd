package com.dorteno.app.ui.home.tag

import androidx.lifecycle.ViewModel
import app.domain.model.SearchFilter
import app.model.CommentListData
import app.result.ComponentResource
import app.result.LoadingState3
import com.dorteno.app.ui.home.HomeDispatchFunction
import com.elritix.data.search.SearchDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import searching.SearchBookRequest

/**
 * The books of one tag, page by page, narrowed by the status and sort chips the user picked, and
 * the chips the tag's books can be narrowed by.
 */
class TagSearchViewModel(val searchRepository: SearchDataRepository, val tag: String) : ViewModel() {

    val disposables = CompositeDisposable()

    /** The first page: its books, LoadingState2 when the tag has none, EmptyState at the end, or the error. */
    val stateSubject: PublishSubject<ComponentResource<CommentListData>> = PublishSubject.create()

    /** Each further page, as the load-more listener requests it. */
    val filterSubject: PublishSubject<ComponentResource<CommentListData>> = PublishSubject.create()

    /** The status and sort chips of the tag's books. */
    val resultSubject: PublishSubject<ComponentResource<SearchFilter>> = PublishSubject.create()

    var pageNumber = 0

    var selectedSort: Pair<Int, String>? = null

    var selectedFilter: Pair<Int, String>? = null

    /** The chips last loaded, for the filter panel. */
    var searchFilter: SearchFilter? = null

    /** The chips' request while it runs. */
    var filterSingle: Disposable? = null

    init {
        requestSearchResult()
        requestSearchFilter()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    private fun requestSearchFilter() {
        val searchBook = SearchBookRequest.searchFilterBooks(searchRepository, 0, null, tag)
            .doOnSuccess { searchFilter = it }
            .map { SearchFilterResultMapper(it) }
            .onErrorReturn { @Suppress("UNCHECKED_CAST") (HomeDispatchFunction(10).apply(it) as ComponentResource<SearchFilter>) }
            .doOnSuccess { SearchFilterResultPublisher(this)(it) }
            .subscribe()
        filterSingle = searchBook
        disposables.add(searchBook)
    }

    /** Requests page pageNumber (0 after a reload or a new filter). */
    fun requestSearchResult() {
        // Only the first page reports the loading state.
        if (pageNumber == 0) {
            stateSubject.onNext(ComponentResource(LoadingState3, null))
        }
        val searchBook = SearchBookRequest.searchBooks(
            searchRepository, pageNumber, null, tag, selectedFilter?.first, selectedSort?.first
        )
            .map { SearchResultMapper(it) }
            .onErrorReturn { @Suppress("UNCHECKED_CAST") (HomeDispatchFunction(11).apply(it) as ComponentResource<CommentListData>) }
            .doOnSuccess { SearchResultPublisher(this)(it) }
        disposables.add(searchBook.subscribe())
    }
}
