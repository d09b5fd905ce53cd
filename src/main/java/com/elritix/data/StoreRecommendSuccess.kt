/*
 * Saves a fetched recommendation list to the key-value cache as JSON with a timestamp, then emits
 * it and completes.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter

internal class StoreRecommendSuccess(
        private val repository: StoreDataRepository,
        private val section: Int,
        private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) : (List<StoreRecommendModel>) -> Unit {
    override fun invoke(storeRecommend: List<StoreRecommendModel>) {
        repository.dataSource.keyValueStore.run {
            val currentTime = System.currentTimeMillis()
            val userId = repository.dataSource.userId().toString()
            val language = language()
            // The cast assumes the store's delegate is a CacheClient, whose serializer supplies
            // the Moshi adapter for the list.
            val json = (delegate as CacheClient).serializer
                    .adapter<List<StoreRecommendModel>>(Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java))
                    .toJson(storeRecommend)
            // Section 5 and user 7 give keys ending in store_recommend_time5_7 and
            // store_recommend5_7, each prefixed by language and a colon. These stay apart from the
            // new-type keys.
            putLong("$language:store_recommend_time${section}_$userId", currentTime)
            putString("$language:store_recommend${section}_$userId", json)
        }
        emitter.onNext(storeRecommend)
        emitter.onComplete()
    }
}
