/*
 * Stores a freshly loaded tab list for one sect in the cache as JSON under the rank_tab key with a
 * save time, then emits it once and completes.
 */
package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter

class RankingTabCacheSuccess(
    private val repository: RankDataRepository,
    private val sect: Int,
    private val emitter: io.reactivex.FlowableEmitter<RankingTabListModel>
) : (RankingTabListModel) -> Unit {

    override fun invoke(p1: RankingTabListModel) {
        // Store the tab list as JSON together with the time it was saved.
        val cache = repository.coreStore.cacheStore
        val prefix = cache.keyPrefix()
        // The key uses rank_tab rather than rank_tab2, so for the same sect this entry stays
        // separate from the one RankingTab2CacheSuccess writes.
        val key = "$prefix:rank_tab:$sect"
        cache.putString(key, RankingTabListModelJsonAdapter((cache.delegate as CacheClient).serializer).toJson(p1))
        val timeKey = "$prefix:$key:time"
        cache.putLong(System.currentTimeMillis(), timeKey)
        // Emission follows both writes, so a failure while caching means nothing is emitted.
        emitter.onNext(p1)
        emitter.onComplete()
    }
}
