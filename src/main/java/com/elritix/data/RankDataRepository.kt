/*
 * Supplies ranking book lists from the network through SingleErrorTransformer and
 * RankingBookListMapper, and ranking tabs from a RankingTabSource run on the io scheduler.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorTransformer
import app.model.RankingBookList
import app.model.RankingTab2
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RankDataRepository(
    val coreStore: CoreStore
) {

    /**
     * Six hours, which is 21,600,000 milliseconds.
     */
    val cacheDuration = TimeUnit.HOURS.toMillis(6)

    fun listRankingBook(
        rankId: String,
        type: Int,
        tabType: Int,
        rankingType: Int?,
        page: Int?
    ): Single<RankingBookList> {
        // A null page falls back to the section stored in cacheStore.
        val books = coreStore.networkStore.api.listRankingBook(
            rankingType,
            rankId,
            page ?: coreStore.cacheStore.getSection(),
            type,
            tabType
        )
        return books.compose(SingleErrorTransformer()).map { RankingBookListMapper(it) }
    }

    fun listRankingTabWithCache(refreshCache: Int?): Flowable<RankingTab2> {
        // BUFFER holds emissions until they are requested, and subscribeOn makes the source run on
        // the io scheduler.
        return Flowable.create(RankingTabSource(refreshCache, this), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .map { RankingTabMapper(it) }
    }
}
