/*
 * Loads books for one genre group and publishes results on three Rx subjects, with
 * requestGenreList first pushing a loading resource on stateSubject and requestMoreResult feeding
 * listSubject. Each request maps the search response, swaps any error for a fallback value, and
 * hands the result to a consumer that receives this view model. Every subscription is collected in
 * disposables, which onCleared disposes. page and the two filter pairs are shared state read by
 * both list requests.
 */
package com.dorteno.app.ui.genre.more

import androidx.lifecycle.ViewModel

import com.facebook.appevents.k_2

import app.domain.model.SearchFilter
import app.model.CommentListData
import app.result.ComponentResource
import app.result.LoadingState

import util.FunctionInvoker

import group.deny.goodbook.injection.AppComponents

import searching.SearchBookRequest

class GenreMoreViewModel(val groupId: String) : ViewModel() {
    val stateSubject = FunctionInvoker.createSubject<ComponentResource<CommentListData>>("create(...)")
    val listSubject = FunctionInvoker.createSubject<ComponentResource<CommentListData>>("create(...)")
    val searchSubject = FunctionInvoker.createSubject<ComponentResource<SearchFilter>>("create(...)")
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val repository = AppComponents.createSearchRepository()
    /**
     * requestGenreList resets this to 0 before each fresh load, and requestMoreResult sends
     * whatever value it holds at call time.
     */
    var page = 0
    /**
     * Only the Int part (first) of each pair is sent to the search, and a null pair sends null for
     * that argument.
     */
    var lowerFilter: Pair<Int, String>? = null
    var upperFilter: Pair<Int, String>? = null

    init {
        // Loading starts at construction, so a new instance fetches the first page and the filter
        // options without any call from the UI.
        requestGenreList()
        // Search filter request
        val single = SearchBookRequest.searchFilterBooks(this.repository, 0, null, this.groupId)
        val mapped = single.map(RequestSearchFilterSearchBookMapper)
        val errorValue = k_2(26)
        val withFallback = mapped.onErrorReturn { errorValue.apply(it) as ComponentResource<SearchFilter> }
        val consumer = RequestSearchFilterSearchBookConsumer(this)
        this.disposables.add(withFallback.subscribe(consumer))
    }

    override fun onCleared() {
        // Disposing stops every pending request, so no consumer is handed a result after the view
        // model is cleared.
        this.disposables.dispose()
    }

    fun requestGenreList() {
        // The reset happens before searchGenreBooks reads page, so a reload always asks for page
        // 0, even after more pages were loaded.
        this.page = 0
        this.stateSubject.onNext(ComponentResource(LoadingState, null))
        val single = SearchBookRequest.searchGenreBooks(this.repository, this.page, this.groupId, null, this.lowerFilter?.first, this.upperFilter?.first)
        val mapped = single.map(RequestGenreListSearchBookMapper)
        val errorValue = k_2(27)
        // onErrorReturn turns a failure into a normal value, so the consumer gets a resource
        // rather than an error signal and the subscription needs no error handler.
        val withFallback = mapped.onErrorReturn { errorValue.apply(it) as ComponentResource<CommentListData> }
        val consumer = RequestGenreListSearchBookConsumer(this)
        this.disposables.add(withFallback.subscribe(consumer))
    }

    /**
     * The next page after [page], with the same genre and filters; its result goes to listSubject.
     */
    fun requestMoreResult() {
        val single = SearchBookRequest.searchBooks(this.repository, this.page, this.groupId, null, this.lowerFilter?.first, this.upperFilter?.first)
        val mapped = single.map(RequestMoreResultSearchBookMapper)
        val errorValue = k_2(28)
        val withFallback = mapped.onErrorReturn { errorValue.apply(it) as ComponentResource<CommentListData> }
        val consumer = RequestMoreResultSearchBookConsumer(this)
        this.disposables.add(withFallback.subscribe(consumer))
    }
}
