/*
 * Caches freshly fetched exclusive recommendations, then passes them downstream. The records are
 * stored as JSON with a timestamp, under keys built from language, section, channel id and user
 * id, so each combination has its own entry.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import io.reactivex.FlowableEmitter

internal class ExclusiveRecommendSuccess(
        private val repository: StoreDataRepository,
        private val section: Int,
        private val channelId: String,
        private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) : (SubRecommendModel) -> Unit {
    override fun invoke(exclusive: SubRecommendModel) {
        repository.dataSource.keyValueStore.run {
            val currentTime = System.currentTimeMillis()
            val userId = repository.dataSource.userId().toString()
            val language = language()
            // The cast requires the store's delegate to be a CacheClient, whose serializer
            // supplies the Moshi list adapter. Any other delegate throws ClassCastException.
            val json = (delegate as CacheClient).serializer
                    .adapter<List<StoreRecommendModel>>(Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java))
                    .toJson(exclusive.records)
            // With section 2, channel "c1" and user 7, the keys end in
            // exclusive_recommend_time2_c1_7 and exclusive_recommend_2_c1_7, each prefixed by
            // language and a colon.
            putLong("$language:exclusive_recommend_time${section}_${channelId}_$userId", currentTime)
            putString("$language:exclusive_recommend_${section}_${channelId}_$userId", json)
        }
        // Emission follows both writes, so subscribers receive the records after the cache calls
        // return.
        emitter.onNext(exclusive.records)
        emitter.onComplete()
    }
}
