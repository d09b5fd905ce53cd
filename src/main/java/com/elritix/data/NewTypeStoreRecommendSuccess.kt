/*
 * Writes a fetched new-type recommendation list to the key-value cache as JSON with a fetch
 * timestamp, then emits it and completes. The keys combine language, section and user id.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter

internal class NewTypeStoreRecommendSuccess(
        private val repository: StoreDataRepository,
        private val section: Int,
        private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) : (List<StoreRecommendModel>) -> Unit {
    override fun invoke(storeRecommend: List<StoreRecommendModel>) {
        repository.dataSource.keyValueStore.run {
            val currentTime = System.currentTimeMillis()
            val userId = repository.dataSource.userId().toString()
            val language = language()
            // Requires the store's delegate to be a CacheClient, whose serializer builds the
            // List<StoreRecommendModel> adapter.
            val json = (delegate as CacheClient).serializer
                    .adapter<List<StoreRecommendModel>>(Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java))
                    .toJson(storeRecommend)
            // Section 3 and user 7 give keys ending in store_recommend_new_type_time3_7 and
            // store_recommend_new_type3_7, both prefixed by language and a colon.
            putLong("$language:store_recommend_new_type_time${section}_$userId", currentTime)
            putString("$language:store_recommend_new_type${section}_$userId", json)
        }
        emitter.onNext(storeRecommend)
        emitter.onComplete()
    }
}
