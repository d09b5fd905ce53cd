package com.elritix.data

import com.google.android.play.core.assetpacks.u0_2
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.RankNameModel
import io.reactivex.FlowableEmitter

/**
 * Stores the fetched rank names before emitting them, then completes the stream.
 */
private class RankingTypeCacheWriter(
    private val repository: RankDataRepository,
    private val tabId: Int,
    private val emitter: FlowableEmitter<List<RankNameModel>>
) : (List<RankNameModel>) -> Unit {
    override fun invoke(list: List<RankNameModel>) {
        val keyValueStore = repository.dataSource.keyValueStore
        val prefix = keyValueStore.namespace()
        // The timestamp key repeats the prefix, e.g. "p:p:rank_name:3:time".
        val key = "$prefix:rank_name:$tabId"
        keyValueStore.putString(
            key,
            u0_2.r((keyValueStore.cacheClient as CacheClient).moshi(), RankNameModel::class.java, list)
        )
        keyValueStore.putLong("$prefix:$key:time", System.currentTimeMillis())
        // Emits only after both writes, so the cache is filled when subscribers react.
        emitter.onNext(list)
        emitter.onComplete()
    }
}
