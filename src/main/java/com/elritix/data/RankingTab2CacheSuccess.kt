/*
 * Handles a freshly loaded tab list for one sect. It stores the list in the cache under the
 * rank_tab2 key with a save time, then emits it once and completes.
 */
package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter

class RankingTab2CacheSuccess(
    private val repository: RankDataRepository,
    private val sect: Int,
    private val emitter: io.reactivex.FlowableEmitter<RankingTabListModel>
) : (RankingTabListModel) -> Unit {

    override fun invoke(p1: RankingTabListModel) {
        // Store the tab list as JSON together with the time it was saved.
        val cache = repository.coreStore.cacheStore
        val prefix = cache.keyPrefix()
        val key = "$prefix:rank_tab2:$sect"
        // Requires the store's delegate to be a CacheClient; otherwise the cast throws before
        // anything is written.
        cache.putString(key, RankingTabListModelJsonAdapter((cache.delegate as CacheClient).serializer).d(p1))
        val timeKey = "$prefix:$key:time"
        cache.putLong(System.currentTimeMillis(), timeKey)
        // Emitting after the writes means that an exception while caching keeps the tab list from
        // reaching subscribers.
        emitter.onNext(p1)
        emitter.onComplete()
    }
}
