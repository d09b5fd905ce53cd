package com.dorteno.app.ui.search.result

import androidx.lifecycle.ViewModel
import com.facebook.appevents.i_2
import com.elritix.data.RecommendDataRepository
import com.elritix.data.search.SearchDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.result.ComponentResource
import resource.ErrorState
import app.result.LoadingState
import app.result.SuccessState
import java.util.concurrent.TimeUnit

class SearchViewModel(val searchRepository: SearchDataRepository, recommendRepository: RecommendDataRepository) : ViewModel() {

    val disposables = CompositeDisposable()

    val stateSubject = PublishSubject.create<ComponentResource>()
    val hintSubject = PublishSubject.create<ComponentResource>()
    val resultSubject = PublishSubject.create<ComponentResource>()
    val errorSubject = PublishSubject.create<Any>()
    val keywordSubject = BehaviorSubject.create<String>()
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
        recommendRepository.getRecommendWithCache("search_hint", null, null)
                .doOnNext { hintSubject.onNext(ComponentResource(SuccessState, it)) }
                .subscribe()

        // Typed text is trimmed and debounced, so keywordSubject gets a value only after input
        // pauses for 1000 ms.
        disposables.add(
                searchBookNameSubject.map { it.trim() }
                        .debounce(1000, TimeUnit.MILLISECONDS)
                        .doOnNext { keywordSubject.onNext(it) }
                        .subscribe())
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun search(keyword: String) {
        page = 0
        // Loading is emitted before the request, so the view can show progress.
        stateSubject.onNext(ComponentResource(LoadingState, null))
        // The keyword is stored only when the request succeeds, so paging keeps using the last
        // keyword that returned results. Errors become ErrorState, so the chain never ends with an
        // error.
        disposables.add(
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
                .doOnSuccess { this.keyword = keyword }
                .map { ComponentResource(SuccessState, it) }
                .onErrorReturn { ComponentResource(ErrorState(it.message), null) }
                .doOnSuccess { stateSubject.onNext(it) }
                .subscribe())
        i_2.O()
    }
}
