/*
 * Drives a Flowable of store recommendations. It may first emit the cached list, and then either
 * completes when that cache is fresh or fetches from the API and emits the result. The cached JSON
 * and its save time live in prefStore under keys built from the language prefix, the type and the
 * getBalance() value. Freshness uses the repository's cacheTimeout or refreshTimeout. cacheMode
 * may be changed from 1 to 0 before the request, and a network error falls back to the cache when
 * one exists.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorTransformer
import com.squareup.moshi.Types
import com.elritix.data.cache.CacheClient as CacheManager
import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import util.isValid

class StoreRecommendEmitter(
    private val typeOverride: Int?,
    private val repository: StoreDataRepository,
    private val forceRefresh: Boolean,
    private val cacheMode: Int,
) : FlowableOnSubscribe<List<StoreRecommendModel>> {
    override fun subscribe(emitter: FlowableEmitter<List<StoreRecommendModel>>) {
        with(repository) {
            val type = typeOverride ?: coreStore.cacheStore.getStoreLayoutType()
            val prefStore = coreStore.cacheStore
            val userId = coreStore.getBalance().toString()
            val prefix = prefStore.getLanguage()
            val json = prefStore.getString("$prefix:store_recommend_new_type${type}_$userId", "")
            // Blank JSON yields time 0 and no list, so a fetch follows.
            val (time, cache) = if (json.isBlank()) {
                Pair(0L, null)
            } else {
                // prefStore.delegate must be a CacheClient, whose serializer decodes the list.
                val moshi = (prefStore.delegate as CacheManager).serializer()
                val list = moshi.adapter<List<StoreRecommendModel>>(
                    Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                ).fromJson(json)
                // The save time is read only when JSON is present.
                Pair(prefStore.getLong("$prefix:store_recommend_new_type_time${type}_$userId"), list)
            }
            if (cache != null && cache.isNotEmpty() && !forceRefresh) {
                emitter.onNext(cache)
            }

            val duration = if (forceRefresh) refreshTimeout else cacheTimeout
            // Mode 1 only holds within a day of the user's register time.
            var mode = cacheMode
            if (mode == 1) {
                val userInfo = coreStore.userInfo
                if (userInfo != null) {
                    // Example: with register time R, a load at R+23 h keeps mode 1 and a load at
                    // R+25 h sends 0. When userInfo is null, mode stays 1.
                    mode = if (System.currentTimeMillis() < userInfo.registerTime + 86400000) 1 else 0
                }
            }

            // A fresh, non-empty cache ends the stream after the early emission. Under
            // forceRefresh nothing was emitted, so the stream completes empty unless the save time
            // is not before now.
            if (time.isValid() && time + duration >= System.currentTimeMillis() && cache != null && cache.isNotEmpty()) {
                emitter.onComplete()
            } else {
                coreStore.networkStore.api.getNewTypeStoreRecommend(type, mode)
                    .compose(SingleErrorTransformer())
                    .doOnSuccess {
                        // The result is saved for this type and id string before it is emitted.
                        coreStore.cacheStore.saveStoreRecommendNew(type, userId, it)
                        emitter.onNext(it)
                        emitter.onComplete()
                    }
                    .doOnError {
                        // Any non-null cached list is emitted here, even an empty one, and may
                        // repeat the early emission.
                        if (cache != null) {
                            emitter.onNext(cache)
                            emitter.onComplete()
                        } else {
                            emitter.onError(it)
                        }
                    }
                    .ignoreElement()
                    .onErrorComplete()
                    .subscribe()
            }
        }
    }
}
