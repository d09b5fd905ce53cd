/*
 * Handles freshly loaded top rankings for one sect. It serialises them to JSON, caches them under
 * the top-ranking-list key with a save time, then emits them once and completes.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.TopRankingModel

class TopRankingCacheSuccess(
    private val repository: RankDataRepository,
    private val sect: Int,
    private val emitter: io.reactivex.FlowableEmitter<List<TopRankingModel>>
) : (List<TopRankingModel>) -> Unit {
    override fun invoke(p1: List<TopRankingModel>) {
        // Store the top rankings as JSON together with the time they were saved.
        val cache = repository.coreStore.cacheStore
        val prefix = cache.keyPrefix()
        // Serialises the list through an adapter for a List of TopRankingModel; the cast throws if
        // the delegate is not a CacheClient.
        val json = (cache.delegate as CacheClient).serializer.adapter<List<Any?>>(Types.newParameterizedType(List::class.java, TopRankingModel::class.java)).toJson(p1)
        cache.putString("$prefix:top-ranking-list:$sect", json)
        // This time key does not repeat the prefix, unlike the other cache writers here; prefix p
        // and sect 3 give p:top-ranking-list:3:time.
        val timeKey = "$prefix:top-ranking-list:$sect:time"
        cache.putLong(System.currentTimeMillis(), timeKey)
        emitter.onNext(p1)
        emitter.onComplete()
    }
}
