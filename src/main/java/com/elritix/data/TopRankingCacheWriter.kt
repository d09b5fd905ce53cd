/*
 * Saves one tab's top ranking list as JSON in the repository's key-value store, stores the current
 * time in milliseconds under that key plus ":time", then emits the list and completes.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.TopRankingModel
import io.reactivex.FlowableEmitter

private class TopRankingCacheWriter(
    private val repository: RankDataRepository,
    private val tabId: Int,
    private val emitter: FlowableEmitter<List<TopRankingModel>>
) : (List<TopRankingModel>) -> Unit {
    override fun invoke(list: List<TopRankingModel>) {
        val keyValueStore = repository.dataSource.keyValueStore
        val prefix = keyValueStore.namespace()
        // The delegate must be a CacheClient or the cast throws; its serializer encodes the list
        // as List<TopRankingModel>.
        val json = (keyValueStore.delegate as CacheClient).serializer.adapter<List<Any?>>(Types.newParameterizedType(List::class.java, TopRankingModel::class.java)).toJson(list)
        keyValueStore.putString("$prefix:top-ranking-list:$tabId", json)
        keyValueStore.putLong("$prefix:top-ranking-list:$tabId:time", System.currentTimeMillis())
        emitter.onNext(list)
        emitter.onComplete()
    }
}
