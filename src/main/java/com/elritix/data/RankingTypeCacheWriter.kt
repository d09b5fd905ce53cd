/*
 * Saves one tab's rank name list as JSON in the repository's key-value store with a write
 * timestamp, then emits the list and completes.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.RankNameModel
import io.reactivex.FlowableEmitter

private class RankingTypeCacheWriter(
    private val repository: RankDataRepository,
    private val tabId: Int,
    private val emitter: FlowableEmitter<List<RankNameModel>>
) : (List<RankNameModel>) -> Unit {
    override fun invoke(list: List<RankNameModel>) {
        val keyValueStore = repository.dataSource.keyValueStore
        val prefix = keyValueStore.namespace()
        val key = "$prefix:rank_name:$tabId"
        // The delegate must be a CacheClient or the cast throws; its serializer encodes the list
        // as List<RankNameModel>.
        keyValueStore.putString(
            key,
            (keyValueStore.delegate as CacheClient).serializer.adapter<List<Any?>>(Types.newParameterizedType(List::class.java, RankNameModel::class.java)).toJson(list)
        )
        keyValueStore.putLong("$prefix:$key:time", System.currentTimeMillis())
        emitter.onNext(list)
        emitter.onComplete()
    }
}
