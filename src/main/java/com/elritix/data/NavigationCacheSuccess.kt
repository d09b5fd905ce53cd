/*
 * Saves fetched store navigation entries to the cache store, then emits them as the only item
 * before completing. The keys depend only on section and the balance text, with no language part.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.StoreNavigationModel

class NavigationCacheSuccess(
    private val storeDataRepository: StoreDataRepository,
    private val section: Int,
    private val emitter: io.reactivex.FlowableEmitter<List<StoreNavigationModel>>
) : (List<StoreNavigationModel>) -> Unit {

    override fun invoke(navigation: List<StoreNavigationModel>) {
        storeDataRepository.coreStore.cacheStore.run {
            val saveTime = System.currentTimeMillis()
            val list = navigation
            val userId = storeDataRepository.coreStore.getBalance().toString()
            val adapter =
                (delegate as CacheClient).serializer.adapter<List<StoreNavigationModel>>(Types.newParameterizedType(List::class.java, StoreNavigationModel::class.java))
            val json = adapter.toJson(list)
            // Section 2 with balance 150 gives "store_navigation_time2_150" and
            // "store_navigation2_150".
            setTime(saveTime, "store_navigation_time$section" + "_$userId")
            putString("store_navigation$section" + "_$userId", json)
        }
        // This is reached only if the cast, serialization and both writes succeed.
        emitter.onNext(navigation)
        emitter.onComplete()
    }
}
