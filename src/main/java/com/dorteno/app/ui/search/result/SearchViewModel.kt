package com.dorteno.app.ui.search.result

import androidx.lifecycle.ViewModel
import com.dorteno.app.ui.download.manage.DownloadManageAction
import com.facebook.appevents.i_2
import com.elritix.data.RecommendDataRepository
import com.elritix.data.search.SearchDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.domain.model.SearchFilter
import app.model.SearchBook
import app.model.CommentListData
import app.model.Recommend
import app.result.ComponentError
import app.result.ComponentResource
import app.result.LoadingState
import app.result.SuccessState
import util.FunctionInvoker
import java.util.concurrent.TimeUnit

class SearchViewModel(val searchRepository: SearchDataRepository, recommendRepository: RecommendDataRepository) : ViewModel() {

    val disposables = CompositeDisposable()

    /** The request of the latest search; setting a new one disposes the previous. */
    private val searchRequest = SerialDisposable().also { disposables.add(it) }

    /** The first page of each search. */
    val stateSubject = PublishSubject.create<ComponentResource<CommentListData>>()

    /** The books whose names match the typed text, with that text. */
    val hintSubject = PublishSubject.create<Pair<String, List<SearchBook>>>()

    /** The later pages of a search. */
    val resultSubject = PublishSubject.create<ComponentResource<CommentListData>>()

    /** The filter options of the searched keyword. */
    val errorSubject = PublishSubject.create<ComponentResource<SearchFilter>>()

    /** The books recommended when a search finds nothing. */
    val keywordSubject = BehaviorSubject.create<Recommend>()
    val searchBookNameSubject = PublishSubject.create<String>()

    var searchObserver: ConsumerSingleObserver<String>? = null

    var keyword = ""

    /**
     * Reset to 0 by every new search.
     */
    var page = 0

    /**
     * Only the second value of lastFilter and the first values of wordFilter and sizeFilter are
     * sent with a search.
     */
    var lastFilter: Pair<String, String>? = null
    var wordFilter: Pair<Int, String>? = null
    var sizeFilter: Pair<Int, String>? = null

    init {
        disposables.add(
            recommendRepository.getRecommendWithCache("search_hint", null, null)
                .doOnNext { keywordSubject.onNext(it) }
                .subscribe({}, {}))

        // Typed text is trimmed and debounced, so the books named like it are looked up only after
        // input pauses for 1000 ms; a failed lookup shows no books.
        disposables.add(
                searchBookNameSubject.map { it.trim() }
                        .debounce(1000, TimeUnit.MILLISECONDS)
                        .switchMapSingle { name ->
                            searchRepository.searchBookByName(name)
                                .map { name to (it.data as List<SearchBook>) }
                                .onErrorReturn { name to emptyList<SearchBook>() }
                        }
                        .doOnNext { hintSubject.onNext(it) }
                        .subscribe())
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /** Saves [keyword] (trimmed) to the search history; runs on the caller's thread. */
    fun saveKeyword(keyword: String) = DownloadManageAction(2, this, keyword).run()

    fun search(keyword: String) {
        page = 0
        // Loading is emitted before the request, so the view can show progress.
        stateSubject.onNext(ComponentResource(LoadingState, null))
        // The keyword is stored only when the request succeeds, so paging keeps using the last
        // keyword that returned results. Errors become ComponentError, so the chain never ends with
        // an error.
        searchRequest.set(
            searchRepository.searchBook(
                keyword,
                page,
                null,
                null,
                null,
                "7,9,11,13,25",
                false,
                lastFilter?.second,
                wordFilter?.first,
                sizeFilter?.first
            )
                .doOnSuccess {
                    this.keyword = keyword
                    // The page the next scroll asks for.
                    page = it.nextPage ?: 0
                }
                .map { ComponentResource(SuccessState, it) }
                .onErrorReturn { ComponentResource(ComponentError(FunctionInvoker.errorCode(it, it), FunctionInvoker.errorDesc(it, "desc")), null) }
                .doOnSuccess { stateSubject.onNext(it) }
                .subscribe())
        // The filter options of this keyword, for the filter panel.
        disposables.add(
            searchRepository.searchFilter(0, keyword)
                .map { ComponentResource(SuccessState, it) }
                .onErrorReturn { ComponentResource(ComponentError(FunctionInvoker.errorCode(it, it), FunctionInvoker.errorDesc(it, "desc")), null) }
                .subscribe(errorSubject::onNext))
        i_2.O()
    }
}
