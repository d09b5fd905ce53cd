package com.norleren.comic.presentation.viewmodel.search

import com.norleren.comic.domain.exception.ExceptionMapper
import com.norleren.comic.domain.model.Book
import com.norleren.comic.presentation.common.Resource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * The results of a search: keywords carries the current keyword (the first one given), each page
 * found (or why the search failed) goes to results.
 */
class SearchResultViewModel(@JvmField val searchUseCase: SearchUseCase, keyword: String) {
    @JvmField val disposables = CompositeDisposable()
    @JvmField val keywords: BehaviorSubject<String> = BehaviorSubject.createDefault(keyword)
    @JvmField val results: Subject<Resource<List<Book>>> = PublishSubject.create()

    /** The page of the keyword's results from offset, as a resource. */
    fun search(keyword: String, offset: Int): Observable<Resource<List<Book>>> =
            searchUseCase.repository.search(keyword, offset, PAGE_SIZE)
                    .map { Resource.success(it) }
                    .onErrorReturn { Resource.error(ExceptionMapper.map(it).desc) }
                    .toObservable()

    companion object {
        const val PAGE_SIZE = 20
    }
}

/** Searches only for a keyword that is not empty. */
object `SearchResultViewModel$InitialPredicate` : Predicate<String> {
    override fun test(keyword: String) = keyword.isNotEmpty()
}

/** The first page of the keyword's results. */
class `SearchResultViewModel$InitialMapper`(private val viewModel: SearchResultViewModel) :
        Function<String, Observable<Resource<List<Book>>>> {
    override fun apply(keyword: String) = viewModel.search(keyword, 0)
}

class `SearchResultViewModel$InitialOnNext`(private val viewModel: SearchResultViewModel) :
        Consumer<Resource<List<Book>>> {
    override fun accept(result: Resource<List<Book>>) = viewModel.results.onNext(result)
}

object `SearchResultViewModel$InitialOnError` : Consumer<Throwable> {
    override fun accept(error: Throwable) = error.printStackTrace()
}

object `SearchResultViewModel$NextPredicate` : Predicate<String> {
    override fun test(keyword: String) = keyword.isNotEmpty()
}

/** The page after the itemCount results already shown. */
class `SearchResultViewModel$NextMapper`(private val viewModel: SearchResultViewModel, private val itemCount: Int) :
        Function<String, Observable<Resource<List<Book>>>> {
    override fun apply(keyword: String) = viewModel.search(keyword, itemCount)
}

class `SearchResultViewModel$NextOnNext`(private val viewModel: SearchResultViewModel) :
        Consumer<Resource<List<Book>>> {
    override fun accept(result: Resource<List<Book>>) = viewModel.results.onNext(result)
}

object `SearchResultViewModel$NextOnError` : Consumer<Throwable> {
    override fun accept(error: Throwable) = error.printStackTrace()
}
