/*
 * Exposes store-page data as Rx streams. Each stream starts from coreStore's network API, is
 * usually piped through SingleErrorTransformer, and is wrapped in a mapper or domain type. Two
 * methods hand creation to FlowableOnSubscribe sources that receive this repository, and
 * StoreRecommendEmitter reads cacheTimeout and refreshTimeout from it. getChannelList builds its
 * own flow inline: cache first, then network. Wherever the type argument is null, the stored
 * layout type from cacheStore is used.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.network.model.ChannelModel
import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import app.mapper.toBook
import app.model.Book
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import util.isValid

class StoreDataRepository(
    val coreStore: CoreStore
) {
    /**
     * 300,000 ms: the age up to which cached data counts as fresh on a normal load.
     */
    val cacheTimeout = TimeUnit.MINUTES.toMillis(5L)
    /**
     * Zero, so under forceRefresh any save time earlier than now counts as stale and triggers a
     * fetch.
     */
    val refreshTimeout = TimeUnit.SECONDS.toMillis(0L)

    /**
     * The source can emit twice, first cached and then fetched, so the mapper runs once per
     * emission.
     */
    fun getNewTypeStoreRecommend(type: Int?, forceRefresh: Boolean, cacheMode: Int) =
        Flowable.create(StoreRecommendEmitter(type, this, forceRefresh, cacheMode), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .map {
                NewTypeRecommendMapper(it)
            }

    fun getChannelList(forceRefresh: Boolean) =
        Flowable.create<List<ChannelModel>>({ emitter ->

            val (time, cache) = coreStore.cacheStore.getChannelList(coreStore.getBalance())
            // A non-empty cache is shown at once unless a refresh is forced.
            if (cache != null && cache.isNotEmpty() && !forceRefresh) {
                emitter.onNext(cache)
            }

            val duration = if (forceRefresh) refreshTimeout else cacheTimeout

            // Example: saved at T without forcing, a load at T+4 min completes with the cache
            // only, while a load at T+6 min fetches. A null or empty cache always fetches.
            if (!time.isValid() || time + duration < System.currentTimeMillis() || cache.isNullOrEmpty()) {
                // The inner subscription is not kept. Outcomes reach the caller only through the
                // emitter calls, and onErrorComplete swallows the error after doOnError has routed
                // it.
                coreStore.networkStore.getChannelList()
                    .doOnSuccess { list ->
                        coreStore.cacheStore.saveChannelList(list)
                        emitter.onNext(list)
                        emitter.onComplete()
                    }.doOnError {
                        // On failure, any non-null cache is emitted and the stream completes. That
                        // cache may be emitted a second time, or may be an empty list.
                        if (cache != null) {
                            emitter.onNext(cache)
                            emitter.onComplete()
                        } else emitter.onError(it)
                    }.ignoreElement().onErrorComplete().subscribe()
            } else {
                emitter.onComplete()
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
            .map {
                it.mapToChannel()
            }

    fun getSubRecommend(id: Int, type: Int?) =
        coreStore.networkStore.api.getSubRecommend(id, type ?: coreStore.cacheStore.getStoreLayoutType())
            .compose(SingleErrorTransformer())
            .map {
                SubRecommendMapper(it)
            }

    fun getChannelRecommend(channelId: String, type: Int?) =
        coreStore.networkStore.api.getChannelRecommend(channelId, type ?: coreStore.cacheStore.getStoreLayoutType())
            .compose(SingleErrorTransformer())
            .map {
                ChannelRecommendMapper(it)
            }

    fun getExclusiveRecommend(channelId: String, type: Int?, forceRefresh: Boolean) =
        Flowable.create(ExclusiveRecommendSource(type, this, channelId, forceRefresh), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .map {
                // The cast is unchecked, so the element types are not verified here.
                @Suppress("UNCHECKED_CAST")
                ExclusiveRecommendMapper(it as List<StoreRecommendModel>)
            }

    /**
     * A null pageCount requests 12 items.
     */
    fun getStoreMoreRecommend(recommendId: Int, type: Int?, channelId: String, pageCount: Int?) =
        coreStore.networkStore.api.getStoreMoreRecommend(
            type ?: coreStore.cacheStore.getStoreLayoutType(),
            recommendId,
            pageCount ?: 12,
            channelId
        )
            .compose(SingleErrorTransformer())
            .map {
                StoreMoreRecommendMapper(it)
            }

    /**
     * The endless list of a store page ([appPage]: the store's home page, or a channel): its
     * recommended books after the first [offset].
     */
    fun getMoreRecommends(offset: Int, appPage: String = "store"): Single<List<Book>> =
        coreStore.networkStore.api.getRecommend(appPage, coreStore.cacheStore.getSection(), offset)
            .compose(SingleErrorTransformer())
            .map { model -> model.books.map { it.toBook() } }

    /**
     * The page size is fixed at 10.
     */
    fun getDiscountList(status: Int, page: Int) =
        coreStore.networkStore.api.getDiscountList(status, 10, page)
            .compose(SingleErrorTransformer())
            .map {
                DiscountListMapper(it)
            }

    /**
     * Uses the same defaults as getStoreMoreRecommend: the stored layout type and a page count of
     * 12.
     */
    fun getChannelMoreRecommend(id: Int, type: Int?, channelId: String, pageCount: Int?) =
        coreStore.networkStore.api.getChannelMoreRecommend(
            type ?: coreStore.cacheStore.getStoreLayoutType(),
            id,
            pageCount ?: 12,
            channelId
        )
            .compose(SingleErrorTransformer())
            .map {
                it.mapToDomain()
            }
}
