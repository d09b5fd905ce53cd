package com.elritix.data

import com.google.android.play.core.assetpacks.u0_2
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.TopRankingModel
import io.reactivex.FlowableEmitter

/**
 * Stores the top rankings before emitting them, then completes.
 */
private class TopRankingCacheWriter(
    private val repository: RankDataRepository,
    private val tabId: Int,
    private val emitter: FlowableEmitter<List<TopRankingModel>>
) : (List<TopRankingModel>) -> Unit {
    override fun invoke(list: List<TopRankingModel>) {
        val keyValueStore = repository.dataSource.keyValueStore
        val prefix = keyValueStore.namespace()
        val json = u0_2.r((keyValueStore.cacheClient as CacheClient).moshi(), TopRankingModel::class.java, list)
        // Unlike the rank-name keys, the prefix appears once here, e.g.
        // "p:top-ranking-list:3:time".
        keyValueStore.putString("$prefix:top-ranking-list:$tabId", json)
        keyValueStore.putLong("$prefix:top-ranking-list:$tabId:time", System.currentTimeMillis())
        emitter.onNext(list)
        emitter.onComplete()
    }
}
