/*
 * Handles freshly loaded rank names for one sect. It writes them to the cache as JSON along with
 * the time they were saved, then emits them once and ends the stream.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.RankNameModel

class RankTypeCacheSuccess(
    private val repository: RankDataRepository,
    private val sect: Int,
    private val emitter: io.reactivex.FlowableEmitter<List<RankNameModel>>
) : (List<RankNameModel>) -> Unit {

    override fun invoke(p1: List<RankNameModel>) {
        // Store the rank names as JSON together with the time they were saved.
        val cache = repository.coreStore.cacheStore
        val prefix = cache.keyPrefix()
        // The sect is part of the key, so each sect gets its own entry; for example, prefix p and
        // sect 3 give p:rank_name:3.
        val key = "$prefix:rank_name:$sect"
        // The cast throws if the store's delegate is not a CacheClient, and the adapter is built
        // for a List of RankNameModel.
        cache.putString(key, (cache.delegate as CacheClient).serializer.adapter<List<Any?>>(Types.newParameterizedType(List::class.java, RankNameModel::class.java)).toJson(p1))
        // The time key is built from the full key, so with prefix p and sect 3 it becomes
        // p:p:rank_name:3:time.
        val timeKey = "$prefix:$key:time"
        cache.putLong(System.currentTimeMillis(), timeKey)
        // Emitting only after both writes means that an exception while caching keeps the names
        // from reaching subscribers.
        emitter.onNext(p1)
        emitter.onComplete()
    }
}
