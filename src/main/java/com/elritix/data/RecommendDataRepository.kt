/*
 * Builds book-recommendation requests on the network API: hot lists, genres, recommend pages,
 * end-of-book picks, store "more" pages and first-run shelf setup. Where language is nullable,
 * null falls back to cacheStore.getSection(). Most calls are Singles passed through
 * SingleErrorTransformer and a mapper. getNewGenre and getRecommendWithCache wrap a blocking call
 * in a one-item Flowable instead. initBookLibrary chains recommend, fetch and save into a
 * Completable.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.RecommendModel
import app.mapper.toEndPageBooks

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class RecommendDataRepository(
    val coreStore: CoreStore
) {

    private val cacheExpired = TimeUnit.SECONDS.toMillis(0)

    fun getBookHotList(appPage: Int, categoryId: Int?) = coreStore.networkStore.api
        .getBookHotList(appPage, categoryId)
        .compose(SingleErrorTransformer())
        .map { GetBookHotListLambda(it) }

    /**
     * The language is resolved when this method is called, not at subscription; with no
     * subscribeOn, blockingGet blocks whichever thread subscribes, and an exception it throws goes
     * to onError through Flowable.create.
     */
    fun getNewGenre(language: Int?) = (language ?: coreStore.cacheStore.getSection()).let { languageNow ->
        Flowable.create<NewGenreListModel>({ emitter ->
            emitter.onNext(coreStore.networkStore.api.getNewGenre(languageNow).blockingGet())
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER)
            .map { GetNewGenreMapLambda(it) }
    }

    fun getRecommend(appPage: String, language: Int?, cacheExpired: Int?) = coreStore.networkStore.api
        .getRecommend(appPage, language ?: coreStore.cacheStore.getSection(), cacheExpired)
        .compose(SingleErrorTransformer())
        .map { GetRecommendLambda(it) }

    /**
     * Unlike getNewGenre, the language is read inside the emitter at subscription time, and
     * subscribeOn(Schedulers.io()) moves the blocking call onto the IO scheduler.
     */
    fun getRecommendWithCache(appPage: String, language: Int?, cacheExpired: Int?) =
        Flowable.create<RecommendModel>({ emitter ->
            val languageNow = language ?: coreStore.cacheStore.getSection()
            emitter.onNext(coreStore.networkStore.api.getRecommend(appPage, languageNow, cacheExpired).blockingGet())
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .map { GetRecommendWithCacheMapLambda(it) }

    /**
     * The arguments "book_end", 5 and 1 are fixed; the conversion runs before the transformer, and
     * subscribers receive only the books list.
     */
    fun getEndPageBooks(position: Int, strategyGroup: Int) = coreStore.networkStore.api
        .getEndPageBooks("book_end", position, strategyGroup, 5, 1)
        .map { it.toEndPageBooks() }
        .compose(SingleErrorTransformer())
        .map { it.books }

    /** The [page]-th book the end of book [bookId] recommends, with its first chapters. */
    fun endPageBooks(bookId: Int, page: Int) = coreStore.networkStore.api
        .getEndPageBooks("book_end", bookId, 0, 1, page)
        .compose(SingleErrorTransformer())
        .map { GetEndPageBooksMapLambda(it) }

    /**
     * filter turns the Single into a Maybe, so an empty books list completes with no fetch or
     * save; ignoreElement then drops the saved value.
     */
    fun initBookLibrary() = coreStore.networkStore.api
        .getRecommend("init_bookshelf", coreStore.cacheStore.getSection(), null)
        .filter { it.books.isNotEmpty() }
        .map { InitBookLibraryIdsLambda(it) }
        .flatMapSingle { InitBookLibraryFetchLambda(this)(it) }
        .doOnSuccess { InitBookLibrarySaveLambda(this)(it) }
        .ignoreElement()

    /**
     * The API takes language before page, the reverse of this method's parameter order.
     */
    fun getBookStoreMore(id: String, page: Int, language: Int?) = coreStore.networkStore.api
        .getBookStoreMore(id, language ?: coreStore.cacheStore.getSection(), page)
        .compose(SingleErrorTransformer())
        .map { GetBookStoreMoreLambda(it) }

}
