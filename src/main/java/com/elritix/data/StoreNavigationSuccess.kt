/*
 * Caches a fetched navigation list as JSON with its fetch time, then emits it and completes.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.StoreNavigationModel
import io.reactivex.FlowableEmitter

internal class StoreNavigationSuccess(
        private val repository: StoreDataRepository,
        private val section: Int,
        private val emitter: FlowableEmitter<List<StoreNavigationModel>>
) : (List<StoreNavigationModel>) -> Unit {
    override fun invoke(navigation: List<StoreNavigationModel>) {
        repository.dataSource.keyValueStore.run {
            val currentTime = System.currentTimeMillis()
            val userId = repository.dataSource.userId().toString()
            // Requires the store's delegate to be a CacheClient for its serializer.
            val json = (delegate as CacheClient).serializer
                    .adapter<List<StoreNavigationModel>>(Types.newParameterizedType(List::class.java, StoreNavigationModel::class.java))
                    .toJson(navigation)
            // These keys carry no language prefix, unlike the banner and recommend keys, so one
            // entry serves every language for a section and user. Section 2 and user 7 give
            // store_navigation2_7.
            putLong("store_navigation_time${section}_$userId", currentTime)
            putString("store_navigation${section}_$userId", json)
        }
        emitter.onNext(navigation)
        emitter.onComplete()
    }
}
